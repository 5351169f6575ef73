/*
 * Drives the driver's personal profile form. onCreateView binds every widget to static references,
 * fills the phone from the local database, sets default birth date values, wires pickers, watchers
 * and key handlers, and asks the server for the current profile over the socket. The picker
 * methods open list dialogs and pass this fragment to their item listeners. On register,
 * validateAndSubmit copies the form into instance strings and checks them in a fixed order. Only
 * when every check passes does submitProfile build nested JSON, emit it and return to the home
 * screen, while picked images come back through onActivityResult with request code 200.
 */
package app.driver.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.driver.models.CityItem;
import app.data.favorite.DriverDbHelper;
import app.ui.adapter.CityArrayAdapter;
import app.ui.adapter.CityDialogAdapter;
import app.ui.adapter.StringListAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.customs.ListDialog;
import com.obnovan.bar.driver.customs.SearchListDialog;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.ImagePicker;
import com.obnovan.bar.driver.javaClass.ImageResizer;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.Validator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyInfoFragment extends Fragment {

    /**
     * Sent as the gender key by submitProfile; it holds "male" until something assigns it.
     */
    String gender="male";
    /**
     * Static, so the widgets can be reached without a reference to this fragment; each
     * onCreateView overwrites them with the widgets of the newest view.
     */
    public static EditText phoneField, secondPhoneField, firstNameField, lastNameField, fatherNameField, nationalCodeField, addressField, userNameField, emailField, aboutMeField;
    public static TextView yearText, monthText, birthdayText, provinceText, cityText, registerText, editInfoText;
    public TextView nationalCardTitle, certificateTitle;
    public static RadioButton femaleRadio,maleRadio;
    RadioGroup genderGroup;
    public static ImageView nationalCardImage, certificateImage;

    JSONArray jsonHelper;
    CustomDialogManager messageDialog;
    public static DeleteImageSheet uploadDialog;
    private AppPreferences preferenceStore;
    public static AlertDialog loadingDialog;
    /**
     * One-slot arrays act as mutable holders that other code can fill by index. Slot 0 is null
     * until assigned, and validateAndSubmit refuses to submit while either slot is null.
     */
    public static String[] nationalCardPaths=new String[1];
    public static String[] licencePaths=new String[1];
    /**
     * Only slot 0 is read; submitProfile sends it as profile_img only when it is non-null.
     */
    private String[] profileImagePaths=new String[1];

    /**
     * Display strings for the year and day pickers, built in onCreateView; their order is the
     * order shown in the dialogs.
     */
    ArrayList<String> yearList=new ArrayList<>();
    ArrayList<String> dayList=new ArrayList<>();
    List<CityItem> searchItems;

    /**
     * Shared selection state. submitProfile sends selectedProvince and selectedCity in the address
     * object, while the province and city label texts are only checked for emptiness.
     */
    public static String selectedProvince="", selectedCity="", selectedDetail="";
    DriverDbHelper phoneProvider;
    final int minutesPerDay=24*60;
    public static String savedText;
    ImagePicker imagePicker;
    ListDialog listDialog;
    SearchListDialog searchDialog;

    public MyInfoFragment()
    {
    }



    /**
     * Snapshot of the form taken by validateAndSubmit. submitProfile reads these, so it must run
     * only after that snapshot, or the isEmpty calls on secondPhone, username, email and aboutMe
     * would hit null. birthMonth is not read from the form and keeps its last assigned value, "5"
     * after onCreateView.
     */
    String phone, secondPhone, firstName, lastName, fatherName, nationalCode, birthYear, birthMonth, birthDay, province, city, address, username, email, aboutMe;
    /**
     * Builds the payload in three stages: the address object, then the birth date object, then the
     * driver object that nests both. Each stage catches JSONException on its own and only logs it,
     * so the emit still goes out with whatever keys were added.
     */
    private void submitProfile()
    {
        JSONObject addressJson=new JSONObject();
        try
        {
            addressJson.put("ostan", selectedProvince);
            addressJson.put("shahr", selectedCity);
            addressJson.put("detail",address);
        } catch (JSONException je)
        { je.printStackTrace();}

        JSONObject birthJson=new JSONObject();
        try
        {
            birthJson.put("year", birthYear);
            birthJson.put("month",birthMonth);
            birthJson.put("day",birthDay);
        } catch (JSONException je)
        { je.printStackTrace();}

        JSONObject driverInfoJson=new JSONObject();
        try
        {
            // Optional keys are added only when present: profile_img when slot 0 is set, and
            // second_mobile, username, email and aboutme when non-empty, so blank optional fields
            // are left out instead of being sent as empty strings.
            if(profileImagePaths[0]!=null)
                driverInfoJson.put("profile_img",profileImagePaths[0]);
            if(!secondPhone.isEmpty())
                driverInfoJson.put("second_mobile", secondPhone);
            driverInfoJson.put("firstname", firstName);
            driverInfoJson.put("lastname", lastName);
            driverInfoJson.put("fathername", fatherName);
            driverInfoJson.put("address", addressJson);
            driverInfoJson.put("birthday", birthJson);
            driverInfoJson.put("gender", gender);
            driverInfoJson.put("codemelli", nationalCode);

            // Both document paths are added without a check, because validateAndSubmit has already
            // required them to be non-null.
            driverInfoJson.put("cardmelli_img", nationalCardPaths[0]);
            driverInfoJson.put("licence_img", licencePaths[0]);

            if(!username.isEmpty())
                driverInfoJson.put("username", username);
            if(!email.isEmpty())
                driverInfoJson.put("email", email);
            if(!aboutMe.isEmpty())
                driverInfoJson.put("aboutme", aboutMe);
        } catch (JSONException je)
        { je.printStackTrace();}

        // The emit does not wait for a server reply; the form is left at once by replacing the
        // content frame with a new HomeFragment.
        MasterNavigation.socket.emit("complete_profile_drivers",driverInfoJson);
        Log.i("driverInfoJson", driverInfoJson.toString());

        HomeFragment nextStep=new HomeFragment();
        FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,nextStep);
        transaction.commit();
    }

    /**
     * Each picker method builds a fresh adapter and dialog and replaces the listDialog or
     * searchDialog field with it. It then shows the dialog and hands this fragment to the item
     * click listener.
     */
    final void showDayPicker()
    {
        // The day list holds the same 31 entries, "01" to "31", whatever month is chosen; no
        // month-length check is made here.
        StringListAdapter stringArrayAdapter=new StringListAdapter(getContext(),dayList);
        listDialog=new ListDialog(getContext());
        listDialog.listView.setAdapter(stringArrayAdapter);
        // The dialog is shown before its item listener is set, but both happen in the same
        // main-thread call, so no tap can be handled in between.
        listDialog.dialog.show();
        listDialog.listView.setOnItemClickListener(new CityItemClickListener3(this));
    }

    final void showCityPicker()
    {
        CityDialogAdapter dataAdapter=new CityDialogAdapter(getContext(),searchItems);
        searchDialog=new SearchListDialog(getContext());
        searchDialog.listView.setAdapter(dataAdapter);
        searchDialog.dialog.show();
        // The query listener receives the same adapter instance that backs the list.
        searchDialog.searchView.setOnQueryTextListener(new SearchTextListener(this,dataAdapter));
        searchDialog.listView.setOnItemClickListener(new PickerItemClickListener(this));
    }

    final void showProvincePicker()
    {
        try {
            CityArrayAdapter dataAdapter=new CityArrayAdapter(getContext(),StaticDataLoader.provinces);
            searchDialog=new SearchListDialog(getContext());
            searchDialog.listView.setAdapter(dataAdapter);
            searchDialog.dialog.show();
            searchDialog.searchView.setOnQueryTextListener(new CitySearchListener(this,dataAdapter));
            searchDialog.listView.setOnItemClickListener(new CityDialogItemClickListener(this));
            // Unlike the other pickers, this one also registers a dismiss listener, which receives
            // the adapter as well.
            searchDialog.dialog.setOnDismissListener(new DismissListener2(this,dataAdapter));
        }
        catch(Exception e){}
    }

    final void showMonthPicker()
    {
        // Month names come from the R.array.month resource, read again on each call; onCreateView
        // takes the fifth entry of the same array as the default.
        StringListAdapter stringArrayAdapter=new StringListAdapter(getContext(),Arrays.asList(getActivity().getResources().getStringArray(R.array.month)));
        listDialog=new ListDialog(getContext());
        listDialog.listView.setAdapter(stringArrayAdapter);
        listDialog.dialog.show();
        listDialog.listView.setOnItemClickListener(new MonthItemClickListener(this));
    }

    final void showYearPicker()
    {
        StringListAdapter stringArrayAdapter=new StringListAdapter(getContext(),yearList);
        listDialog=new ListDialog(getContext());
        listDialog.listView.setAdapter(stringArrayAdapter);
        listDialog.dialog.show();
        listDialog.listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View myInfoLayout=inflater.inflate(R.layout.my_info_layout,container,false);
        // Making the root focusable in touch mode and requesting focus lets it receive key events,
        // so ExitKeyListener sees the back key while no field holds focus.
        myInfoLayout.setFocusableInTouchMode(true);
        myInfoLayout.requestFocus();
        myInfoLayout.setOnKeyListener(new ExitKeyListener(this));

        nationalCardImage=myInfoLayout.findViewById(R.id.iv_driver_info_national_card);
        certificateImage=myInfoLayout.findViewById(R.id.iv_certificate_card);
        phoneField=myInfoLayout.findViewById(R.id.et_driver_info_phone);
        secondPhoneField=myInfoLayout.findViewById(R.id.et_driver_info_second_phone);
        firstNameField=myInfoLayout.findViewById(R.id.et_driver_info_first_name);
        lastNameField=myInfoLayout.findViewById(R.id.et_driver_info_last_name);
        fatherNameField=myInfoLayout.findViewById(R.id.et_driver_info_father_name);
        nationalCodeField=myInfoLayout.findViewById(R.id.et_driver_info_national_code);
        addressField=myInfoLayout.findViewById(R.id.et_driver_info_address);
        userNameField=myInfoLayout.findViewById(R.id.et_driver_info_user_name);
        emailField=myInfoLayout.findViewById(R.id.et_driver_info_email);
        aboutMeField=myInfoLayout.findViewById(R.id.et_driver_info_about_me);

        nationalCardTitle=myInfoLayout.findViewById(R.id.tv_national_card_title);
        certificateTitle=myInfoLayout.findViewById(R.id.tv_certificate_card_title);
        provinceText=myInfoLayout.findViewById(R.id.tv_driver_info_province);
        cityText=myInfoLayout.findViewById(R.id.tv_driver_info_city);
        birthdayText=myInfoLayout.findViewById(R.id.tv_birthday);
        yearText=myInfoLayout.findViewById(R.id.tv_year_of_birth);
        monthText=myInfoLayout.findViewById(R.id.tv_month_of_birth);
        registerText =myInfoLayout.findViewById(R.id.tv_my_info_register);
        editInfoText =myInfoLayout.findViewById(R.id.tv_edit_info);
        genderGroup=myInfoLayout.findViewById(R.id.rg_gender);
        femaleRadio=myInfoLayout.findViewById(R.id.rb_female);
        maleRadio=myInfoLayout.findViewById(R.id.rb_male);
        // Only the national code field gets this background at start; failed checks later switch
        // field backgrounds to input_validation_bg.
        nationalCodeField.setBackground(getResources().getDrawable(R.drawable.et_tv_bg));


        messageDialog=new CustomDialogManager(getActivity());
        preferenceStore=new AppPreferences(getContext());
        // Loads the typeface from assets for the two document titles; requireContext throws if the
        // fragment is not attached.
        Typeface iranSans=Typeface.createFromAsset(requireContext().getAssets(),"fonts/IRANSans(FaNum)_Bold.ttf");


        nationalCardTitle.setTypeface(iranSans);
        certificateTitle.setTypeface(iranSans);

        // A focused EditText receives key events itself instead of the root layout, so each field
        // gets its own back key listener. phoneField is included even though it is disabled below.
        attachBackKeyListener(phoneField);
        attachBackKeyListener(secondPhoneField);
        attachBackKeyListener(firstNameField);
        attachBackKeyListener(lastNameField);
        attachBackKeyListener(fatherNameField);
        attachBackKeyListener(addressField);
        attachBackKeyListener(userNameField);
        attachBackKeyListener(emailField);
        attachBackKeyListener(aboutMeField);
        attachBackKeyListener(nationalCodeField);

        // birth years from 1398 down to 1300
        for(int i=98;i>=0;i--)
        {
            // Builds a two-digit suffix with a leading zero below 10: i=5 gives "05" and "1305",
            // and i=72 gives "1372". The loop yields 99 entries, and index k holds i = 98 - k.
            String yearSuffix="";
            if(i==0)
                yearSuffix="00";
            else if(i==1)
                yearSuffix="01";
            else if(i==2)
                yearSuffix="02";
            else if(i==3)
                yearSuffix="03";
            else if(i==4)
                yearSuffix="04";
            else if(i==5)
                yearSuffix="05";
            else if(i==6)
                yearSuffix="06";
            else if(i==7)
                yearSuffix="07";
            else if(i==8)
                yearSuffix="08";
            else if(i==9)
                yearSuffix="09";
            else
                yearSuffix=String.valueOf(i);
            yearList.add("13"+yearSuffix);
        }

        // Days 1 to 31 as two-digit strings, so dayList.get(k) holds day k+1; for example, index
        // 17 is "18".
        for(int i=1; i<32; i++)
        {
            String day="";
            if(i==1)
                day ="01";
            else if(i==2)
                day ="02";
            else if(i==3)
                day ="03";
            else if(i==4)
                day ="04";
            else if(i==5)
                day ="05";
            else if(i==6)
                day ="06";
            else if(i==7)
                day ="07";
            else if(i==8)
                day ="08";
            else if(i==9)
                day ="09";
            else
                day =String.valueOf(i);
            dayList.add(day);
        }

        phoneProvider=new DriverDbHelper(getContext());
        // The number comes from the local database and the field is disabled, so it cannot be
        // edited. validateAndSubmit still reads it to reject a second phone equal to it.
        String mobile=phoneProvider.queryDriverMobile(null,null);
        phoneField.setText(mobile);
        phoneField.setEnabled(false);

        // Default birth date: yearList index 26 is i = 98 - 26 = 72, giving "1372"; month index 4
        // is the fifth name in the array, matching birthMonth "5"; dayList index 17 is "18".
        // birthMonth is set directly because the shown month text is never parsed back.
        yearText.setText(yearList.get(26));
        monthText.setText(Arrays.asList(getActivity().getResources().getStringArray(R.array.month)).get(4));
        birthdayText.setText(dayList.get(17));
        birthMonth=String.valueOf(5);

        // Each date and location label gets its own listener class that receives this fragment;
        // which picker each one opens is decided inside that class.
        yearText.setOnClickListener(new ActionClickListener2(this));

        monthText.setOnClickListener(new ResetClickListener(this));

        birthdayText.setOnClickListener(new SubmitClickListener(this));

        provinceText.setOnClickListener(new RefreshClickListener2(this));

        cityText.setOnClickListener(new ConfirmCityClickListener(this));

        // The document image slots get click handlers that receive this fragment, which owns
        // imagePicker and onActivityResult.
        nationalCardImage.setOnClickListener(new FirstDocumentPickListener(this));

        certificateImage.setOnClickListener(new MyInfoDocsListener(this));

        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

        // Text watchers that receive this fragment go on the name, national code, address and
        // email fields; the phone, second phone, user name and about-me fields get none.
        firstNameField.addTextChangedListener(new FirstNameWatcher(this));

        lastNameField.addTextChangedListener(new LastNameWatcher(this));

        fatherNameField.addTextChangedListener(new FatherNameWatcher(this));

        nationalCodeField.addTextChangedListener(new NationalCodeWatcher(this));

        addressField.addTextChangedListener(new AddressWatcher(this));

        emailField.addTextChangedListener(new EmailWatcher(this));

        // The register handler receives this fragment; onBackClicked also checks registerText's
        // visibility to choose between a confirmation and leaving at once.
        registerText.setOnClickListener(new CcActionClickListener(this));

        //initiate driver personal info loading message dialog
        dmax.dialog.SpotsDialog.Builder builder=new dmax.dialog.SpotsDialog.Builder();
        // Stored in the static loadingDialog so it can be reached outside this instance, and it is
        // cancelable by the user. It is shown only when StaticDataLoader.driverStatus is not 0,
        // yet the info request below is sent in every case.
        builder.setContext(getContext());
        builder.setMessage("در حال دریافت اطلاعات");
        builder.setCancelable(true);
        loadingDialog =builder.build();
        if(StaticDataLoader.driverStatus !=0)
            loadingDialog.show();

        //send request to get personal info
        MasterNavigation.socket.emit("get_my_info","{}");

        return myInfoLayout;
    }

    /**
     * Acts only on a successful result with request code 200; any other code or a cancelled pick
     * is ignored. A null resolved path shows the upload error message instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Match the image pick request with requestCode
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {

            // Get the file path from data
            String filePath=imagePicker.getFilePath(data);
            if(filePath!=null)
            {
                // The file is decoded to a bitmap and logged for size. Its path and bitmap then go
                // to ImageResizer, and the resized bitmap replaces the old one on imagePicker
                // before uploadImage is called.
                imagePicker.bitmap=BitmapFactory.decodeFile(filePath);
                // Logs the size in megabytes of imagePicker.imagePath. The length is divided by
                // 1024 as a long first, then by 1024f, so 3,500,000 bytes gives 3417 and then
                // about 3.34. Any exception is caught and logged, so a size problem does not stop
                // the upload.
                try {Log.i("_upload_img_size1", "" + new File(imagePicker.imagePath).length() / 1024 / 1024f);}
                catch(Exception e){Log.i("_catch", "image size error");}

                ImageResizer mImageResizer=new ImageResizer();
                imagePicker.bitmap=mImageResizer.resize(filePath, imagePicker.bitmap);
                imagePicker.uploadImage();
            }
            else
            {
                Log.i("_catch","select image from Files/RECENT IMAGES has null filePath");
                messageDialog.showMessageDialog(getResources().getString(R.string.str_upload_error));
            }
        }
    }

    /**
     * Attaches a new BackKeyListener2 holding this fragment to the given field; onCreateView calls
     * it for each text field.
     */
    public void attachBackKeyListener(EditText editText)
    {
        editText.setOnKeyListener(new BackKeyListener2(this));
    }

    /**
     * While registerText is visible, leaving asks a yes/no question through a new dialog manager
     * whose confirm and dismiss listeners receive this fragment. Otherwise the content frame is
     * replaced by HomeFragment at once.
     */
    public void onBackClicked()
    {
        if(registerText.getVisibility()==View.VISIBLE)
        {
            messageDialog=new CustomDialogManager(requireActivity(),new DialogConfirmListener(this),new DialogDismissListener(this));
            messageDialog.showYesNoDialog("آیا از ثبت تغییرات مطمئن هستید؟");
        }
        else
        {
            HomeFragment nextStep = new HomeFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, nextStep);
            transaction.commit();
        }
    }

    /**
     * Snapshots every field into the instance strings, then checks rules in a fixed order and
     * stops at the first failure. A failure shows one message and, for field rules, switches that
     * field's background to input_validation_bg. The order is: required fields, the three names
     * via isPersianText, isLengthTen on the national code, the email if given, the national card
     * path, the licence path, and the second phone if given.
     */
    public void validateAndSubmit()
    {
        phone=phoneField.getText().toString();
        secondPhone=secondPhoneField.getText().toString();
        firstName=firstNameField.getText().toString();
        lastName=lastNameField.getText().toString();
        fatherName=fatherNameField.getText().toString();
        nationalCode=nationalCodeField.getText().toString();
        birthYear=yearText.getText().toString();
        birthDay =birthdayText.getText().toString();
        // These are the label texts and are only checked for emptiness; the values actually sent
        // are selectedProvince and selectedCity.
        province=provinceText.getText().toString();
        city=cityText.getText().toString();
        address=addressField.getText().toString();
        username=userNameField.getText().toString();
        email=emailField.getText().toString();
        aboutMe=aboutMeField.getText().toString();

        // The required set is first, last and father name, national code, province, city and
        // address; second phone, user name, email and about-me are optional.
        if(Validator.isNotEmpty(firstName) && Validator.isNotEmpty(lastName) && Validator.isNotEmpty(fatherName)
                && Validator.isNotEmpty(nationalCode) && Validator.isNotEmpty(province) && Validator.isNotEmpty(city)
                && Validator.isNotEmpty(address))
        {
            if(Validator.isPersianText(firstName))
            {
                if(Validator.isPersianText(lastName))
                {
                    if(Validator.isPersianText(fatherName))
                    {
                        if(Validator.isLengthTen(nationalCode))
                        {
                            // The branch with an email and the branch without one repeat the same
                            // document and second phone checks, so a change to one must be copied
                            // to the other.
                            if(!email.isEmpty())
                            {
                                if (Validator.isValidEmail(email))
                                {
                                    if (nationalCardPaths[0] != null)
                                    {
                                        if (licencePaths[0] != null)
                                        {
                                            // Example: an empty second phone goes straight to
                                            // submitProfile. One equal to the database phone shows
                                            // str_second_phone, and one failing isPhoneNumber
                                            // shows str_second_phone1.
                                            if (!secondPhone.isEmpty()) {
                                                if (Validator.isPhoneNumber(secondPhone)) {
                                                    if (secondPhone.equals(phone))
                                                        messageDialog.showMessageDialog(getResources().getString(R.string.str_second_phone));
                                                    else
                                                        submitProfile();
                                                } else
                                                    messageDialog.showMessageDialog(getResources().getString(R.string.str_second_phone1));
                                            } else
                                                submitProfile();
                                        } else
                                            messageDialog.showMessageDialog("آپلود عکس کارت گواهینامه الزامی است.");
                                    }
                                    else
                                        messageDialog.showMessageDialog("آپلود عکس کارت ملی الزامی است.");
                                }
                                else
                                {
                                    messageDialog.showMessageDialog("ایمیل وارد شده اشتباه است .");
                                    // Only the email field is highlighted here, since the names
                                    // and national code already passed.
                                    emailField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                                }
                            }
                            else
                            {
                                if (nationalCardPaths[0] != null)
                                {
                                    if (licencePaths[0] != null)
                                    {
                                        if (!secondPhone.isEmpty()) {
                                            if (Validator.isPhoneNumber(secondPhone)) {
                                                if (secondPhone.equals(phone))
                                                    messageDialog.showMessageDialog(getResources().getString(R.string.str_second_phone));
                                                else
                                                    submitProfile();
                                            } else
                                                messageDialog.showMessageDialog(getResources().getString(R.string.str_second_phone1));
                                        } else
                                            submitProfile();
                                    } else
                                        messageDialog.showMessageDialog("آپلود عکس کارت گواهینامه الزامی است.");
                                }
                                else
                                    messageDialog.showMessageDialog("آپلود عکس کارت ملی الزامی است.");
                            }

                        }
                        else
                        {
                            messageDialog.showMessageDialog("کد ملی باید 10 رقم باشد .");
                            nationalCodeField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                        }
                    }
                    else
                    {
                        messageDialog.showMessageDialog("لطفا نام پدر خود را به فارسی وارد نمایید.");
                        fatherNameField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                    }
                }
                else
                {
                    messageDialog.showMessageDialog("لطفا نام خانوادگی خود را به فارسی وارد نمایید.");
                    lastNameField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                }
            }
            else
            {
                messageDialog.showMessageDialog("لطفا نام خود را به فارسی وارد نمایید.");
                firstNameField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            }
        }
        else
        {
            // When any required field is empty, one general message is shown and every empty
            // required field is highlighted at once, unlike the later checks, which highlight a
            // single field.
            messageDialog.showMessageDialog("لطفاً موارد پرنشده را وارد نمایید.");
            if(firstName.isEmpty())
                firstNameField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if(lastName.isEmpty())
                lastNameField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if(fatherName.isEmpty())
                fatherNameField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if(nationalCode.isEmpty())
                nationalCodeField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if(province.isEmpty())
                provinceText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if(city.isEmpty())
                cityText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            // The early return when the address is filled only skips highlighting it; as the last
            // step, it has the same effect as the if checks above.
            if(!address.isEmpty())
                return;
            addressField.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        }
    }
}

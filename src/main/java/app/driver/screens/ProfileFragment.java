/*
 * Builds the driver's profile bottom sheet. It fills the photo, the name and the read-only rating
 * from HomeFragment and MasterNavigation statics, wires the buttons to listener classes and, when
 * countDownTarget is set, starts a per-second CountDownTicker. The count-down views are static
 * fields so the ticker can reach them, which is why onCreateView assigns them before
 * startCountDown. pickProfileImage checks storage permissions and launches the picker with request
 * code 200. onActivityResult then decodes and resizes the picked file and hands it back to that
 * same ImagePicker.
 */
package app.driver.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.ImagePicker;
import com.obnovan.bar.driver.javaClass.ImageResizer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ProfileFragment extends BottomSheetDialogFragment
{
    Button myVehicleButton;
    Button myInfoButton;
    ImageView settingsIcon;
    ImageView profileImage;
    TextView driverName;
    LinearLayout settingLayout;
    CustomDialogManager alertDialog;
    ImagePicker imagePicker;

    final int fallbackRequestCode = 1442;
    final int permissionRequestCode = 1440;
    RatingBar ratingBar;
    public static String photoUrl;
    /**
     * Assigned when the class loads, so it names the same array object that
     * HomeFragment.pendingPaths held then; writes made through either name are seen by both.
     */
    public static String[] imagePaths = HomeFragment.pendingPaths;
    public static DeleteImageSheet dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.profile_layout, container, false);
        profileImage = view.findViewById(R.id.iv_driver_info_profile);
        settingsIcon = view.findViewById(R.id.iv_setting);
        driverName = view.findViewById(R.id.tv_driver_name);
        myInfoButton = view.findViewById(R.id.btn_my_info);
        myVehicleButton = view.findViewById(R.id.btn_my_vehicle_info);
        settingLayout = view.findViewById(R.id.lin_setting);
        ratingBar = view.findViewById(R.id.rating_bar_rank);

        // These are reassigned for each new view, so CountDownTicker writes to the views of the
        // most recently created layout.
        dayText = view.findViewById(R.id.tv_count_down_day);
        hourText = view.findViewById(R.id.tv_count_down_hour);
        minuteText = view.findViewById(R.id.tv_count_down_minute);
        secondText = view.findViewById(R.id.tv_count_down_second);
        countDownLayout = view.findViewById(R.id.lin_count_down);

        alertDialog = new CustomDialogManager(getActivity());
        Animation animZoomInOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_zoom_out);
        settingsIcon.startAnimation(animZoomInOut);

        // Hidden until a tick finds the target still ahead; with an empty countDownTarget it stays
        // hidden.
        countDownLayout.setVisibility(View.GONE);
        ratingBar.setRating(MasterNavigation.lastAccuracy);
        ratingBar.setIsIndicator(true);

        // With an empty URL the layout's own image stays; otherwise Picasso loads the image,
        // resized to the integer resources, and shows the placeholder meanwhile.
        if (!HomeFragment.profileImageUrl.isEmpty())
        {
            RequestCreator request = Picasso.get().load(HomeFragment.profileImageUrl);
            request.resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height));
            request.placeholder(getResources().getDrawable(R.drawable.placeholder));
            request.into(profileImage);
        }
        // An empty name falls back to a fixed label.
        driverName.setText( HomeFragment.driverName.isEmpty() ? "نام و نام خانوادگی" : HomeFragment.driverName);

        // Started only for a non-empty target, because CountDownTicker parses it with
        // Long.valueOf, which throws NumberFormatException on non-numeric text.
        if (!countDownTarget.isEmpty())startCountDown();


        myInfoButton.setOnClickListener(new HomeNavigationClickListener(this));
        myVehicleButton.setOnClickListener(new ProfileNavClickListener(this));
        countDownLayout.setOnClickListener(new CountDownClickListener(this));


        profileImage.setOnClickListener(new ProfileClickListener(this));
        settingLayout.setOnClickListener(new OptionsClickListener(this));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {


        // Only confirmed results with code 200 are handled; a cancelled pick is ignored without a
        // message.
        if (resultCode == Activity.RESULT_OK && requestCode == 200)
        {
            // imagePicker is assigned only in pickProfileImage, so this relies on that method
            // having run in this instance.
            String filePath = imagePicker.getFilePath(data);
            if (filePath != null)
            {
                // The decoded bitmap is replaced by ImageResizer's resized copy before
                // processImage works on it.
                imagePicker.bitmap = BitmapFactory.decodeFile(filePath);
                ImageResizer ir = new ImageResizer();
                imagePicker.bitmap = ir.resize(filePath, imagePicker.bitmap);
                imagePicker.processImage();
            }
            else
            {
                Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                alertDialog.showMessageDialog(getResources().getString(R.string.str_upload_error));
            }
        }
    }

    final void pickProfileImage()
    {
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
        // is 0 only when both permissions are granted; one denial gives -1 and two give -2.
        int READ_EXTERNAL_PERMISSION = androidx.core.content.ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_PERMISSION = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (READ_EXTERNAL_PERMISSION + WRITE_EXTERNAL_PERMISSION != PackageManager.PERMISSION_GRANTED)
        {
            // The request goes through the activity, so the answer reaches the activity's
            // onRequestPermissionsResult; no picker starts on this path.
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);
        }
        else
        {
            // A new picker is made for each pick, and onActivityResult later uses it; the static
            // imageType, which the vehicle listeners share, is set to profile each time.
            imagePicker = new ImagePicker(getContext(),getActivity(),"profile");
            ImagePicker.imageType="profile";
            Intent getImage = imagePicker.getPickIntent(profileImage,imagePaths,0);
            startActivityForResult(getImage, 200);
        }
    }
    public static LinearLayout countDownLayout;
    public static TextView dayText;
    public static TextView hourText;
    public static TextView minuteText;
    public static TextView secondText;

    /**
     * Empty means no count-down; otherwise it holds a millisecond timestamp as text, which
     * CountDownTicker compares with System.currentTimeMillis.
     */
    public static String countDownTarget = "";

    Handler handler;
    Runnable tickRunnable;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers a BottomSheetLayoutListener, built from this fragment and its root view, for
        // the view's global layout events.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(this, view));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() and the view's parent must already exist here; the sheet gets its window
        // animation style and a transparent parent background.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottom_sheet_animation;
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    public void startCountDown(){

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when this is called from onCreateView; each call creates a new handler and ticker.
        handler = new Handler();
        tickRunnable = new CountDownTicker(this);
        // The first tick comes after one second, so the count-down layout stays hidden for that
        // first second.
        handler.postDelayed(tickRunnable, 1000);
    }
}

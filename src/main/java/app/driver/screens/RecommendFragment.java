/*
 * Lets the user pick phone contacts for referral messages. Every phone row from the device
 * contacts provider is read, sorted by display name, into ContactItem objects that a
 * ContactAdapter shows and a SearchView filters. The close icon and back key go to
 * HomeNavigationClickListener2 and HomeBackKeyListener2. The next-step layout hands off to
 * RecommendSendListener, which works on this fragment's package-visible fields.
 */
package app.driver.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ContactAdapter;
import app.driver.models.ContactItem;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends androidx.fragment.app.DialogFragment {


    final int requestCode = 1444;
    ContactAdapter contactAdapter;
    Cursor cursor;
    /**
     * Filled by loadContacts and walked in full by RecommendSendListener to collect the selected
     * contacts.
     */
    List<ContactItem> contacts;
    /**
     * RecommendSendListener rebuilds both lists on each tap. A name and its number share the same
     * index.
     */
    List<String> selectedNames,selectedNumbers;
    String messageTemplate;
    CustomDialogManager notifier;
    RelativeLayout firstPanel, secondPanel;

    SearchView contactSearch;
    RecyclerView contactList;
    RelativeLayout sendStepLayout;
    TextView messageText;
    TextView cancelSmsView, sendSmsView;
    ImageView closeButton;
    RelativeLayout recommendLayout;

    public RecommendFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_layout, container, false);

        // The root view takes focus in touch mode so that key events, including back, reach its
        // key listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new HomeBackKeyListener2(this));

        firstPanel=(RelativeLayout)view.findViewById(R.id.rel_first);
        secondPanel=(RelativeLayout)view.findViewById(R.id.rel_second);
        contactSearch = view.findViewById(R.id.sv_contact);
        contactList = view.findViewById(R.id.rv_recommend);
        sendStepLayout = view.findViewById(R.id.rel_next_step_sms);
        messageText = view.findViewById(R.id.tv_message);
        cancelSmsView = view.findViewById(R.id.tv_cancel_sms);
        sendSmsView = view.findViewById(R.id.tv_send_sms);
        closeButton = view.findViewById(R.id.iv_close_recommend);
        recommendLayout= view.findViewById(R.id.rel_recommend);

        // The notifier is created before loadContacts runs, because loadContacts uses it to report
        // an empty contact list.
        notifier=new CustomDialogManager(getActivity());

        closeButton.setOnClickListener(new HomeNavigationClickListener2(this));

        contacts = loadContacts();

        contactAdapter = new ContactAdapter(contacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        contactList.setLayoutManager(layoutManager);
        contactList.setAdapter(contactAdapter);

        contactSearch.setOnQueryTextListener(new SearchQueryListener4(this));

        sendStepLayout.setOnClickListener(new RecommendSendListener(this));

        return view;
    }

    public List<ContactItem> loadContacts() {

        contacts = new ArrayList<>();
        // Queries every phone-number row with no projection or selection, ordered by display name
        // ascending, so a contact with several numbers yields several rows.
        cursor = getContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            // With zero rows a notice is shown, and the loop below adds nothing.
            if (cursor.getCount()==0){
                notifier.showMessageDialog("لیست مخاطب های شما خالی است .");
            }
            while (cursor.moveToNext()) {

                String id = cursor.getString(cursor.getColumnIndex
                        (ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                // Spaces are stripped from the number, so "+1 555 0100" becomes "+15550100".
                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)).replace(" ","");

                String photo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                ContactItem contactItem = new ContactItem();
                contactItem.setId(id);
                contactItem.setPhoto(photo);
                contactItem.setName(name);
                contactItem.setPhone(phone);
                // Each contact starts unselected. RecommendSendListener later collects those whose
                // flag is set.
                contactItem.setSelected(false);

                // skip a row whose name repeats the previous contact's
                if (contacts.size()!=0 ) {
                    // Only the last kept item is compared, which relies on the name ordering. For
                    // example, rows Reza/111, Sara/222, Sara/333 keep Reza/111 and Sara/222. A
                    // contact's further numbers are dropped, and different contacts with the same
                    // name collapse into one.
                    if (!contactItem.getName().equals(contacts.get(contacts.size()-1).getName()))
                        contacts.add(contactItem);
                }else
                    contacts.add(contactItem);

            }
        }else {
            // A null cursor is only logged, and an empty list is returned.
            Log.e("Cursor close 1", "----");
        }

        // The cursor is closed once after reading, whether or not any rows were found.
        if (cursor != null)
            cursor.close();
        return contacts;
    }
}

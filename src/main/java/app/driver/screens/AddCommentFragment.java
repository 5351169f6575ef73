/*
 * Inflates the rating comment layout and publishes its text field through a static reference, so
 * code that holds no reference to this fragment can still read what was typed.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;

public class AddCommentFragment extends Fragment
{

    public static EditText commentField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View addCommentLayout=inflater.inflate(R.layout.add_comment_layout,container,false);
        // The static field is reassigned on every view creation, so it always points at the field
        // of the most recently created view.
        commentField=addCommentLayout.findViewById(R.id.et_rating_comment);

        return addCommentLayout;
    }

}

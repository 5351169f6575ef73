/*
 * Shows FAQ entries as expandable RecyclerView rows. Each holder binds the question and answer
 * text. A layout-change listener on the holder's expandable layout swaps the row's plus or minus
 * icon to match whether the answer is open. A null list is treated as empty.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;

import app.driver.models.Faq;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {

    private List<Faq> questions;

    public QuestionAdapter(List<Faq> questions) {
        // The caller's list is kept as it is, so changes to it need a notify call to appear.
        this.questions = questions == null? new ArrayList<Faq>() : questions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        holder.bind(questions.get(position));
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup v, int i) {
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View view = inflater.inflate(R.layout.rv_layout_question_v2,v,false);

        return new QuestionHolder(view);
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {

        TextView questionView,answerView;

        ImageView toggleIcon;
        ExpandableLayout expandableLayout;

        public QuestionHolder(View itemView) {
            super(itemView);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.exp_layout_question);
            toggleIcon = (ImageView) itemView.findViewById(R.id.iv_plus_minus);
            questionView = (TextView) itemView.findViewById(R.id.tv_question);
            answerView = (TextView) itemView.findViewById(R.id.tv_answer);

            // Added once per holder. The icon follows each layout pass of the expandable section,
            // so bind never sets it.
            expandableLayout.addOnLayoutChangeListener(new ExpandLayoutChangeListener(this , itemView));
        }

        /**
         * Only the texts change here. The expandable layout's open or closed state stays as the
         * reused holder had it.
         */
        public void bind(Faq item){
            questionView.setText(item.getQuestion());
            answerView.setText(item.getAnswer());

        }
    }

}

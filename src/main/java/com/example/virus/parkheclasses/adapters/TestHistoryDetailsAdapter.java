/*
 * Shows a test's question-by-question history in a RecyclerView. Each TestHistoryDetails item
 * becomes one recyclerview_test_history_details row, showing the question number, the question
 * text, the stored chosen answer and the value from getAns. The chosen answer is swapped for a
 * readable placeholder when it still holds a marker value.
 */
package com.example.virus.parkheclasses.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.virus.parkheclasses.Activities.TestHistoryDetails;
import com.example.virus.parkheclasses.R;

import java.util.List;

public class TestHistoryDetailsAdapter extends RecyclerView.Adapter<TestHistoryDetailsAdapter.UsersViewHolder> {

    private Context mCtx;
    private List<TestHistoryDetails> userList;

    public TestHistoryDetailsAdapter(Context mCtx, List<TestHistoryDetails> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against parent for its layout params but not attached, because
        // RecyclerView attaches them itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_test_history_details, parent, false);
        return new UsersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        //getting the item at the specified position
        TestHistoryDetails testHistoryDetails = userList.get(position);
        //binding the data with the viewholder views
        holder.questionNumber.setText(testHistoryDetails.getQN());
        holder.question.setText(testHistoryDetails.getQuestion());
        // Any answer equal to the literal "selectedAns" is shown as "Not Answered", and any other
        // value is shown unchanged. For example, "B" shows B. equals is called on getMyAns(), so a
        // null answer would throw here.
        if(testHistoryDetails.getMyAns().equals("selectedAns")){
            holder.myanswer.setText("Not Answered");
        }
        else{
            holder.myanswer.setText(testHistoryDetails.getMyAns());
        }

        // The getAns value is set unconditionally, with no comparison against the chosen answer.
        holder.answer.setText(testHistoryDetails.getAns());

    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so positions passed to onBindViewHolder range
        // from 0 to size minus 1.
        return userList.size();
    }


    class UsersViewHolder extends RecyclerView.ViewHolder {

        /**
         * myanswerText and answerText are looked up but never written in onBindViewHolder, so they
         * keep the text set by the row layout.
         */
        TextView questionNumber, question, myanswerText, myanswer, answerText, answer;


        public UsersViewHolder(View itemView) {
            super(itemView);

            questionNumber = itemView.findViewById(R.id.questionNumber);
            question = itemView.findViewById(R.id.question);

            myanswerText = itemView.findViewById(R.id.myanswerText);
            myanswer = itemView.findViewById(R.id.myanswer);

            answerText = itemView.findViewById(R.id.answerText);
            answer = itemView.findViewById(R.id.answer);


        }


    }
}

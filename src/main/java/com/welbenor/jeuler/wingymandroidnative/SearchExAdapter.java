/*
 * Lists every catalogue exercise without caption rows and narrows the list to names that contain
 * the typed text, ignoring case.
 */
package com.welbenor.jeuler.wingymandroidnative;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class SearchExAdapter extends ExerciseAdapter implements Filterable {

    private ArrayList<StaticExercisesListItem> mSavedExercisesList;

    public SearchExAdapter(Context context, LayoutInflater inflater) {

        mContext = context;

        mInflater = inflater;

        mOneMuscleGroup = false;

        // The singleton's own list serves as the unfiltered source, while a separate copy is
        // displayed, so filtering does not change the catalogue.
        mSavedExercisesList = StaticExercisesList.getInstance().mExercisesList;

        mExercisesList = new ArrayList<>(mSavedExercisesList);
    }

    @Override
    public Filter getFilter() {
        return new Filter(){
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after filtering and swaps in the new list before
                // redrawing.
                mExercisesList = (ArrayList<StaticExercisesListItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<StaticExercisesListItem> result = new ArrayList<>();
                // An empty constraint is contained in every name, so it restores the full list;
                // lowercasing uses the default locale.
                String lowerConstraint = constraint.toString().toLowerCase();

                for (int ctr = 0; ctr < mSavedExercisesList.size(); ctr++) {
                    if (mSavedExercisesList.get(ctr).mName.toLowerCase().contains(lowerConstraint))
                        result.add(mSavedExercisesList.get(ctr));
                }
                results.count = result.size();
                results.values = result;
                return results;
            }
        };
    }

}

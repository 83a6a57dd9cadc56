/*
 * Supplies list rows for the exercises of one muscle, or of every sub-muscle when the muscle is a
 * group. For a group, the constructor inserts a caption row before each sub-muscle's exercises;
 * caption rows are disabled, drawn in the button colour and show no difficulty icons, while
 * exercise rows show one of three weight icons. Rows come from the StaticExercisesList singleton,
 * so its Init must have run before construction.
 */
package com.welbenor.jeuler.wingymandroidnative;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ExerciseAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;

    protected ArrayList<StaticExercisesListItem> mExercisesList;

    protected boolean mOneMuscleGroup;

    /**
     * Lets subclasses such as SearchExAdapter fill the protected fields themselves, skipping the
     * muscle lookup.
     */
    protected ExerciseAdapter(){}

    /**
     * Constructor that gets corresponding muscle id (muscleGrp) and gets corresponding information
     * from StaticExercisesList
     *
     * @param context current context (for translations)
     * @param inflater inflater or used for inflating new layouts from xml layout files
     * @param muscleGrp id of a muscle
     */
    public ExerciseAdapter(Context context, LayoutInflater inflater, String muscleGrp) {

        mContext = context;

        mInflater = inflater;

        mExercisesList = new ArrayList<>();

        ArrayList<String> muscleIds = new ArrayList<>();
        // muscleIds ends up holding the sub-muscle keys for a group, or only muscleGrp itself
        // otherwise, so the loop below covers both cases.
        mOneMuscleGroup = !DifferentTools.isSuperMuscleGrp(muscleGrp, muscleIds);

        for (String muscle: muscleIds) {
            if (!mOneMuscleGroup) {
                // The caption text is the sub-muscle's localized name from MusclesInfo; the header
                // item gets id "0" and mIsSuper set.
                String muscleCaption = mContext.getString(DifferentTools.MusclesInfo.get(muscle).StringId);
                StaticExercisesListItem captionEx = new StaticExercisesListItem(muscleCaption);
                mExercisesList.add(captionEx);
            }
            // GetExsForMuscle returns null for a muscle with no exercises in the catalogue, and
            // addAll would then throw a NullPointerException, so every listed muscle needs at
            // least one exercise.
            ArrayList<StaticExercisesListItem> items = StaticExercisesList.getInstance().GetExsForMuscle(muscle);
            mExercisesList.addAll(items);
        }
    }

    /**
     * Returns total number of items
     *
     * @return number of items
     */
    @Override
    public int getCount() {
        return mExercisesList.size();
    }

    /**
     * Gets Exercise at corresponding position
     * @param position position of an item
     * @return corresponding Exercise item
     */
    @Override
    public StaticExercisesListItem getItem(int position) {
        return mExercisesList.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Caption rows cannot be clicked.
        return !mExercisesList.get(position).mIsSuper;
    }

    @Override
    public long getItemId(int position) {
        // Exercise ids are numeric strings; caption rows all report 0.
        return Long.parseLong(mExercisesList.get(position).mId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are looked up only for a newly inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.exercise_list_item,
                    null);

            holder = new ViewHolder();

            holder.exerciseNameView = convertView.findViewById(R.id.exercise_name);
            holder.easyImageView = convertView.findViewById(R.id.easy);
            holder.normalImageView = convertView.findViewById(R.id.normal);
            holder.hardImageView = convertView.findViewById(R.id.hard);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StaticExercisesListItem item = getItem(position);

        holder.exerciseNameView.setText(item.mName);

        if(item.mIsSuper) {
            holder.exerciseNameView.setTextColor(ContextCompat.getColor(mContext, R.color.buttonColor));
            holder.easyImageView.setVisibility(View.GONE);
            holder.normalImageView.setVisibility(View.GONE);
            holder.hardImageView.setVisibility(View.GONE);
        } else {

            holder.exerciseNameView.setTextColor(Color.WHITE);

            // All three icons are set on every pass because a recycled row may come from a caption
            // or from an exercise of another difficulty.
            switch (item.mDifficulty) {
                case 1:
                    holder.easyImageView.setVisibility(View.VISIBLE);
                    holder.normalImageView.setVisibility(View.GONE);
                    holder.hardImageView.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.easyImageView.setVisibility(View.GONE);
                    holder.normalImageView.setVisibility(View.VISIBLE);
                    holder.hardImageView.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.easyImageView.setVisibility(View.GONE);
                    holder.normalImageView.setVisibility(View.GONE);
                    holder.hardImageView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        return convertView;
    }
    /**
     * Holds a row's child views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        public TextView exerciseNameView;
        public ImageView easyImageView;
        public ImageView normalImageView;
        public ImageView hardImageView;

    }
}

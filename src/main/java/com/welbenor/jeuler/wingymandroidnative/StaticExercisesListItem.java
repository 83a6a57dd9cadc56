/*
 * One catalogue entry, either a real exercise or a caption row for a muscle group; mIsSuper tells
 * them apart, and mIsCustom is false in both.
 */
package com.welbenor.jeuler.wingymandroidnative;

public class StaticExercisesListItem {

    public final String mId;
    public final String mName;
    public final int mDifficulty;

    public final String mMainMuscleGroup;
    public final String [] mOtherMuscleGroups;

    public final boolean mIsSuper;
    public final boolean mIsCustom;

    public StaticExercisesListItem(String id, String name, int difficulty, String mainMuscleGroup, String[] otherMuscleGroup){
        mId = id;
        mName = name;
        mDifficulty = difficulty;
        mMainMuscleGroup = mainMuscleGroup;
        mOtherMuscleGroups = otherMuscleGroup;
        mIsSuper = false;
        mIsCustom = false;
    }
    /**
     * Caption rows carry only their text: id "0", difficulty 0, no main muscle and a null
     * other-muscles array.
     */
    public StaticExercisesListItem(String superMuscleGrp){
        mId = "0";
        mName = superMuscleGrp;
        mDifficulty = 0;
        mMainMuscleGroup = "";
        mOtherMuscleGroups = null;
        mIsSuper = true;
        mIsCustom = false;
    }
}

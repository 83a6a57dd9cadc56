/*
 * Immutable pair of the group id a muscle belongs to and the string resource naming it.
 */
package com.welbenor.jeuler.wingymandroidnative;

public class MusclePair {
    public final String MuscleId;
    public final Integer StringId;

    public MusclePair(String muscleId, Integer stringId) {
        MuscleId = muscleId;
        StringId = stringId;
    }
}

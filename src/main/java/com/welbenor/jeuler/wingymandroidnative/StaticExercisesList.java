/*
 * Holds the exercise catalogue as a singleton, parsed once from an XML resource by Init. Init
 * walks the parser events, collecting each exercise's id, name and properties and handing them to
 * dataInsert, which appends to the flat list and to a list per main muscle group. getInstance
 * returns null until Init has finished, and GetExById indexes the flat list by id.
 */
package com.welbenor.jeuler.wingymandroidnative;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StaticExercisesList {

    private static StaticExercisesList ourInstance = new StaticExercisesList();

    public final ArrayList<StaticExercisesListItem> mExercisesList;

    private final HashMap<String, ArrayList<StaticExercisesListItem>> mExercisesByGroups;

    private boolean mInitiated;

    public static StaticExercisesList getInstance() {
        // Callers must run Init first; before that they get null.
        return ourInstance.mInitiated?ourInstance:null;
    }

    private StaticExercisesList() {
        mInitiated = false;
        mExercisesList = new ArrayList<>();
        mExercisesByGroups = new HashMap<>();
    }

    static void dataInsert(StaticExercisesListItem ex){
        ourInstance.mExercisesList.add(ex);
        // Groups are keyed by the exercise's main muscle only; its other muscles are not indexed.
        ArrayList<StaticExercisesListItem> coll = ourInstance.mExercisesByGroups.get(ex.mMainMuscleGroup);
        if (coll == null) {
            coll = new ArrayList<>();
            coll.add(ex);
            ourInstance.mExercisesByGroups.put(ex.mMainMuscleGroup, coll);
        }
        else {
            coll.add(ex);
        }
    }

    public static void Init(Context context, int exercisesXml) {
        // Later calls do nothing, even after a parse failure, because the flag is set once parsing
        // stops.
        if (ourInstance.mInitiated) return;

        // Fill in the full list
        String exPropName = "";
        // These values persist across exercises, so a property that an exercise leaves out keeps
        // the previous exercise's value.
        String exId = "";
        String name = "";
        Integer difficulty = 0;
        String mainMuscleGroup = "";
        String otherMuscleGroups = "";

        try (XmlResourceParser parser = context.getResources().getXml(exercisesXml)) {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    // Found start document tag
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    // Found start tag
                    case XmlPullParser.START_TAG: {
                        String tagName = parser.getName();
                        if (tagName.equals("exercise")) {
                            // The id comes from the tag's first attribute, and the name from the
                            // string resource "name" plus that id, such as name12 for id 12.
                            exId = parser.getAttributeValue(0);
                            name = DifferentTools.getStringResByName(context, "name" + exId);
                        } else {
                            exPropName = tagName;
                        }
                        break;
                    }

                    // Found end tag
                    case XmlPullParser.END_TAG:
                        // End of an exercise: store it
                        if (parser.getName().equals("exercise")) {
                            dataInsert(new StaticExercisesListItem(
                                    exId,
                                    name,
                                    difficulty,
                                    mainMuscleGroup,
                                    otherMuscleGroups.split(",")));
                        } else {
                            // Resetting after each closing property tag keeps whitespace text
                            // between tags from overwriting a property.
                            exPropName = "undefined";
                        }
                        break;

                    // Found text tag
                    case XmlPullParser.TEXT:
                        if (exPropName.equals("difficulty")) {
                            // Non-numeric difficulty text throws NumberFormatException, which
                            // neither catch below handles.
                            difficulty = Integer.valueOf(parser.getText());
                        } else if (exPropName.equals("muscle")) {
                            mainMuscleGroup = parser.getText();
                        } else if (exPropName.equals("other-muscles")) {
                            otherMuscleGroups = parser.getText();
                        }
                        break;

                    default:
                        break;
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            // The stack trace is sent as text to Flurry and parsing stops; exercises inserted so
            // far stay in the catalogue.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            e.printStackTrace();
            FlurryAgent.logEvent(sw.toString());
        } catch (IOException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            e.printStackTrace();
            FlurryAgent.logEvent(sw.toString());
        }
        ourInstance.mInitiated = true;
    }

    public ArrayList<StaticExercisesListItem> GetExsForMuscle(String muscleGroup) {
        // Returns null for a group with no exercises.
        return mExercisesByGroups.get(muscleGroup);
    }

    public static StaticExercisesListItem GetExById(String id) {
        return GetExById(Integer.parseInt(id));
    }

    public static StaticExercisesListItem GetExById (int id) {
        // Assumes ids run 1, 2, 3 in document order: id "12" reads index 11.
        return ourInstance.mExercisesList.get(id-1);
    }
}

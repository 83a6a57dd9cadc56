/*
 * Looks up muscle groups and resources by name and picks images for exercise screens. MusclesInfo
 * maps each muscle key to a pair holding the group it belongs to and its caption string, and
 * isSuperMuscleGrp walks that map to find the keys under a group. The name-based helpers resolve
 * resource ids at run time through the context's package, and getDrawableFromExternal turns a
 * content URI string into a drawable, falling back to a built-in default image.
 */
package com.welbenor.jeuler.wingymandroidnative;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Static class that provides static functions that get resources by their names and set images
 */
public final class DifferentTools {
    /**
     * A pair's MuscleId names the group its key belongs to: a key mapped to its own id is a
     * top-level group, while keys 10, 15 and 16 sit under 9, and 12, 13 and 14 sit under 2.
     */
    public final static HashMap<String, MusclePair> MusclesInfo = new HashMap<String, MusclePair>(){{
        put("1", new MusclePair("1", R.string.MuscleTraps));
        put("2", new MusclePair("2", R.string.MuscleShoulders));
        put("3", new MusclePair("3", R.string.MuscleChest));
        put("4", new MusclePair("4", R.string.MuscleBiceps));
        put("5", new MusclePair("5", R.string.MuscleTriceps));
        put("6", new MusclePair("6", R.string.MuscleLats));
        put("7", new MusclePair("7", R.string.MuscleForearms));
        put("8", new MusclePair("8", R.string.MuscleAbs));
        put("9", new MusclePair("9", R.string.MuscleLegs));
        put("10",new MusclePair("9", R.string.MuscleCalves));
        put("11",new MusclePair("11", R.string.MuscleBack));
        put("12",new MusclePair("2", R.string.MuscleForwardDeltas));
        put("13",new MusclePair("2", R.string.MuscleMiddleDeltas));
        put("14",new MusclePair("2", R.string.MuscleBackwardDeltas));
        put("15",new MusclePair("9", R.string.MuscleButtocks));
        put("16",new MusclePair("9", R.string.MuscleQuads));
        put("17",new MusclePair("17", R.string.Cardio));
    }};

    /**
     * With a null collection, returns true as soon as one other key names muscleId as its group.
     * With a collection, adds every such key (in HashMap order), or muscleId itself when none is
     * found, and returns true only if more than one was added. Example: "2" yields 12, 13 and 14
     * and true; "10" yields just "10" and false.
     */
    public static Boolean isSuperMuscleGrp(String muscleId, @Nullable Collection<String> outColl) {
        for (Map.Entry<String, MusclePair> element: MusclesInfo.entrySet()) {
            if (element.getValue().MuscleId.equals(muscleId) && !element.getKey().equals(muscleId)){
                if (outColl != null) {
                    outColl.add(element.getKey());
                }
                else{
                    return true;
                }
            }
        }
        if (outColl != null && outColl.isEmpty()) {
            outColl.add(muscleId);
        }
        return outColl != null && outColl.size() > 1;
    }

    public static Integer getResourceIdByName(Context ctx, String resource, String name) {
        String packageName = ctx.getPackageName();
        // getIdentifier returns 0 when no resource of that type and name exists.
        return ctx.getResources().getIdentifier(name, resource, packageName);
    }

    public static Integer getStringResIdByName(Context ctx, String name) {
        return getResourceIdByName(ctx, "string", name);
    }

    public static String getStringResByName(Context ctx, String name) {
        // An unknown name resolves to id 0, for which getString throws
        // Resources.NotFoundException.
        return ctx.getString(getStringResIdByName(ctx, name));
    }

    public static Integer getDrawableResIdByName(Context ctx, String name) {
        return getResourceIdByName(ctx, "drawable", name);
    }

    public static Drawable getDrawableFromExternal(Context ctx, String loadedPath) {
        Drawable customDrawable = null;

        if(loadedPath!=null && !loadedPath.isEmpty()) {
            try {
                ContentResolver cr = ctx.getContentResolver();
                Uri imageUri = Uri.parse(loadedPath);
                // Try-with-resources closes the stream; createFromStream can still return null,
                // which falls through to the default below.
                try (InputStream inputStream = cr.openInputStream(imageUri)) {
                    customDrawable = Drawable.createFromStream(inputStream,loadedPath);
                }
            } catch (FileNotFoundException fnf)
            {
                customDrawable =  ContextCompat.getDrawable(ctx, R.drawable.default_image);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null, empty or unreadable path, an IOException and an undecodable stream all end here,
        // so in each of these cases the caller gets the default image rather than null.
        if(customDrawable == null)
            customDrawable = ContextCompat.getDrawable(ctx, R.drawable.default_image);
        return customDrawable;
    }

    /**
     * Sets difficulty image
     * @param difficulty integer value of difficulty
     * @param imageView ImageView where difficulty will be set
     */
    public static void SetDifficultyImage(int difficulty,ImageView imageView) {

        // Difficulties other than 1 to 3 leave the image view unchanged.
        switch (difficulty) {
            case 1:
                imageView.setImageResource(R.drawable.weight_light);
                break;
            case 2:
                imageView.setImageResource(R.drawable.weight_medium);
                break;
            case 3:
                imageView.setImageResource(R.drawable.weight_heavy);
                break;
        }
    }
}

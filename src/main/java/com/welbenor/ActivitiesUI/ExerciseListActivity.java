/*
 * Lists exercises in one of two modes chosen by the "m_grp_id" extra. With a muscle group id it
 * shows that group's exercises under the group's name; without one it shows a search field whose
 * text filters a SearchExAdapter as the user types. The adapter is rebuilt in every onResume, and
 * a tapped row's id is passed as "ex_id" to ExerciseActivity.
 */
package com.welbenor.ActivitiesUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbenor.jeuler.wingymandroidnative.DifferentTools;
import com.welbenor.jeuler.wingymandroidnative.ExerciseAdapter;
import com.welbenor.jeuler.wingymandroidnative.SearchExAdapter;
import com.welbenor.wingymexercises.R;

public class ExerciseListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    EditText mSearchText;
    ExerciseAdapter mExerciseAdapter;
    ListView mainListView;
    String mMuscleGrpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ----- container layout define ------
        setContentView(R.layout.activity_exercise_list);
        // ---------------------------
        Intent invokingIntent = getIntent();
        // Null here selects search mode, both in this method and in onResume.
        mMuscleGrpId = invokingIntent.getStringExtra("m_grp_id");

        // --- Find the ListView resource. --- this stays for either intents
        mainListView = findViewById(R.id.exercises_list);

        // ---- to handler a click on an exercise --- this stays for either intents
        mainListView.setOnItemClickListener(this);

        String toolbarTitle;
        if(mMuscleGrpId == null) {
            toolbarTitle = this.getString(R.string.Search);
            mSearchText = findViewById(R.id.search_text);
            mSearchText.addTextChangedListener(new TextWatcher() {

                // The cast holds because this watcher is only attached in search mode, where
                // onResume installs a SearchExAdapter.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((SearchExAdapter)mExerciseAdapter).getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mSearchText.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle = this.getString(DifferentTools.MusclesInfo.get(mMuscleGrpId).StringId);
        }
        getSupportActionBar().setTitle(toolbarTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mMuscleGrpId == null) {
            // A fresh adapter is filtered with the field's current text, so returning to the
            // screen keeps the same search results.
            mExerciseAdapter = new SearchExAdapter(this, getLayoutInflater());
            ((SearchExAdapter)mExerciseAdapter).getFilter().filter(mSearchText.getText().toString());
        }
        else
            mExerciseAdapter = new ExerciseAdapter(this, getLayoutInflater(),mMuscleGrpId);

        mainListView.setAdapter(mExerciseAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // ---show the exercise activity---
        Intent i = new Intent(this, ExerciseActivity.class);

        Bundle bundle = new Bundle();
        // ExerciseActivity indexes its list at id - 1, so the adapter's row ids have to be 1-based
        // exercise ids.
        bundle.putLong("ex_id", id);
        i.putExtras(bundle);


        startActivity(i);
    }
}

/*
 * Shows six topics, each with an icon, through CustomArrayAdapter, and opens SelectOptionsActivity
 * with the matching topic key when a row is tapped. The display names hold umlauts and ß, while
 * the keys sent in onListItemClick use ASCII spellings ("Koerper", "Strasze"). These keys match
 * the asset folder names that WordListActivity lists.
 */
package de.fenravex.paula.sagmal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

public class SelectTopicActivity extends ListActivity {
    /**
     * topicOptions and topicImageIDs are parallel arrays: index i of each describes list row i.
     * The switch in onListItemClick depends on this same order, so reordering one of the three
     * without the others sends the wrong topic.
     */
    String[] topicOptions ={"Körper", "Schule", "Essen", "Tiere", "Kleidung", "Straße"};

    Integer[] topicImageIDs= {R.mipmap.koerper, R.mipmap.schule, R.mipmap.essen,
            R.mipmap.tiere, R.mipmap.kleidung, R.mipmap.strasse};

    private ImageButton backButton;
    private ImageButton homeButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        CustomArrayAdapter adapter = new CustomArrayAdapter(this, topicOptions, topicImageIDs);
        setListAdapter(adapter);

        backButton = findViewById(R.id.listBackButton);
        homeButton = findViewById(R.id.listHomeButton);

        backButton.setOnClickListener(backClickListen);
        homeButton.setOnClickListener(homeClickListen);
    }

    private OnClickListener backClickListen = new OnClickListener() {
        public void onClick(View v) {
            onBackPressed();      //  finish eine Activity und zurück zur davor dal sie eine
        }
    };

    public OnClickListener homeClickListen = new OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(SelectTopicActivity.this, MainActivity.class);      // springt zum Anfang ab
            startActivity(intent);
        }
    };

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 to 5 map to fixed keys, and any other position does nothing. For example,
        // tapping row 1 sends "Schule", and QuizActivity then lists the asset folder "Schule" to
        // pick its quiz words.
        switch (position){
            case (0) : {
                Intent intent = new Intent(SelectTopicActivity.this, SelectOptionsActivity.class);
                intent.putExtra("option", "Koerper");
                startActivity(intent);
                break;
            }
            case (1) : {
                Intent intent = new Intent(SelectTopicActivity.this, SelectOptionsActivity.class);
                intent.putExtra("option", "Schule");
                startActivity(intent);
                break;
            }
            case (2) : {
                Intent intent = new Intent(SelectTopicActivity.this, SelectOptionsActivity.class);
                intent.putExtra("option", "Essen");
                startActivity(intent);
                break;
            }
            case (3) : {
                Intent intent = new Intent(SelectTopicActivity.this, SelectOptionsActivity.class);
                intent.putExtra("option", "Tiere");
                startActivity(intent);
                break;
            }
            case (4) : {
                Intent intent = new Intent(SelectTopicActivity.this, SelectOptionsActivity.class);
                intent.putExtra("option", "Kleidung");
                startActivity(intent);
                break;
            }
            case (5) : {
                Intent intent = new Intent(SelectTopicActivity.this, SelectOptionsActivity.class);
                // The row shows "Straße", but the key is "Strasze"; SelectOptionsActivity turns
                // "sz" back into "ß" for its headline.
                intent.putExtra("option", "Strasze");
                startActivity(intent);
                break;
            }
        }
    }
}

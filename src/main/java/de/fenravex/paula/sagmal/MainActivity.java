/*
 * Main menu: a list of seven practice categories, each with an icon. Tapping a row starts the next
 * screen and passes the category in the "option" extra. The Nomen row goes to topic selection, the
 * last row goes to the word list, and the other rows go to SelectOptionsActivity. The screen also
 * loads a banner ad.
 */
package de.fenravex.paula.sagmal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class MainActivity extends ListActivity
{
    /**
     * Row labels are matched to imageIDs by index, and onListItemClick relies on this same order,
     * so any reordering must be done in all three places.
     */
    String[] startOptions = new String[]{"Verben", "Personalpronomen", "Adjektive (Gegens\u00e4tze)",
            "Nomen", "Farben", "Zahlen", "Liste aller W\u00f6rter"};
    Integer[] imageIDs = {
            R.mipmap.verben,
            R.mipmap.personalpronomen,
            R.mipmap.adjektive,
            R.mipmap.nomen,
            R.mipmap.farben,
            R.mipmap.zahlen,
            R.mipmap.liste,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the adView used below.
        setContentView(R.layout.activity_main);

        //List custom adroid array adapter for the main options list
        CustomArrayAdapter adapter = new CustomArrayAdapter(this, startOptions, imageIDs);
        setListAdapter(adapter);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 to 6 follow startOptions; any other position falls through and does nothing.
        switch (position){
            case 0:{
                Intent intent = new Intent(this, SelectOptionsActivity.class);
                intent.putExtra("option", "Verben");
                startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(this, SelectOptionsActivity.class);
                intent.putExtra("option", "Personalpronomen");
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(this, SelectOptionsActivity.class);
                // The extra is the short key "Adjektive", not the displayed label, because
                // PractiseActivity compares option against "Adjektive" to use two slots per round.
                intent.putExtra("option", "Adjektive");
                startActivity(intent);
                break;
            }
            case 3: {
                //The nomen have different topics so you get selceted them in the next view first
                Intent intent = new Intent(this, SelectTopicActivity.class);
                intent.putExtra("option", "Nomen");
                startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(this, SelectOptionsActivity.class);
                intent.putExtra("option", "Farben");
                startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(this, SelectOptionsActivity.class);
                intent.putExtra("option", "Zahlen");
                startActivity(intent);
                break;
            }
            case 6: {
                Intent intent = new Intent(this, WordListActivity.class);
                // "Liste" differs from the displayed label "Liste aller Wörter"; WordListActivity
                // receives only this key.
                intent.putExtra("option", "Liste");
                startActivity(intent);
                break;
            }
        }
    }
}

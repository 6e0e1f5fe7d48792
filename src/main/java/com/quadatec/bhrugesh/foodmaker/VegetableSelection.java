/*
 * Lets the user toggle vegetable cards in a grid, then sends the selected names to Listview.
 * setClickEvent gives each CardView child a listener. The listener flips the card's background
 * between white and a selection color and adds or removes the matching name in veglist, a list
 * shared with the search button. Names are appended when tapped, so veglist keeps the order in
 * which cards were selected. The search button starts Listview with the names under "key" only
 * when one to four are held.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class VegetableSelection extends AppCompatActivity
{

    /**
     * Every child must be a CardView, placed in the order that the switches in setClickEvent map
     * to names.
     */
    GridLayout mainGrid;
    /**
     * Names of the currently selected cards, in tap order. Only the card listeners change it; the
     * search button reads its size and passes it on.
     */
    ArrayList<String> veglist = new ArrayList<>();
    Button search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegetable_selection);

        mainGrid=findViewById(R.id.mainGrid);
        // Attaches listeners to the children the grid holds at this point in onCreate.
        setClickEvent(mainGrid);   // handles the card clicks of GridLayout

        search=findViewById(R.id.SearchButton);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The size is read at tap time. 0 asks for a choice, 5 or more asks for fewer, and
                // 1 to 4 goes on, matching the four query sizes Listview handles.
                int num = veglist.size();
                if(num == 0)
                {
                    Toast.makeText(getApplicationContext(), "Please select atleast 1 ingredient.", Toast.LENGTH_SHORT).show();
                }
                else if (num > 4)
                {
                    Toast.makeText(getApplicationContext(), "Please select maximum 4 ingredients.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Intent mIntent1 = new Intent(getApplicationContext(), Listview.class);
                    // Listview reads this back with getStringArrayListExtra("key") and passes the
                    // names to its query in this order.
                    mIntent1.putExtra("key", veglist);   // sending array list to the passed activity
                    // This screen is not finished, so returning from Listview keeps the current
                    // selection and card colors.
                    startActivity(mIntent1);
                }
            }
        });
    }


    /**
     * Binds one listener to each grid child. Each listener captures its own card and position, and
     * the position alone decides which name is added or removed.
     */
    private void setClickEvent(GridLayout mainGrid) {
        for (int i=0; i<mainGrid.getChildCount(); i++)
        {
            // The cast throws ClassCastException for any child that is not a CardView.
            CardView cardView = (CardView)mainGrid.getChildAt(i);
            // The listener runs long after the loop, so it needs a fixed copy of the position; the
            // changing loop variable cannot be captured.
            final int index = i;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String vegname;
                    // Selection state comes from the card's color, not from veglist. A card counts
                    // as unselected only when its background is exactly white, so any other color
                    // is treated as selected and the next tap deselects it.
                    if(cardView.getCardBackgroundColor().getDefaultColor() == Color.WHITE)  //if the vegetable is not selected earlier
                    {
                        // Color and list change together, e.g. tapping position 19 gives it the
                        // selection color and adds "Tomato".
                        cardView.setCardBackgroundColor(Color.parseColor("#FF6F00"));  //change the color as vegetable selected

                        // Positions 0 to 19 each map to one name; a card at any other position
                        // changes color but adds nothing.
                        switch (index)
                        {
                            case 0:
                                vegname = "Beetroot";
                                veglist.add(vegname);
                                break;
                            case 1:
                                vegname = "Bittergourd";
                                veglist.add(vegname);
                                break;
                            case 2:
                                vegname = "Bottlegourd";
                                veglist.add(vegname);
                                break;
                            case 3:
                                vegname = "Brinjal";
                                veglist.add(vegname);
                                break;
                            case 4:
                                vegname = "Broadbeans";
                                veglist.add(vegname);
                                break;
                            case 5:
                                vegname = "Cabbage";
                                veglist.add(vegname);
                                break;
                            case 6:
                                vegname = "Capsicum";
                                veglist.add(vegname);
                                break;
                            case 7:
                                vegname = "Carrot";
                                veglist.add(vegname);
                                break;
                            case 8:
                                vegname = "Cauliflower";
                                veglist.add(vegname);
                                break;
                            case 9:
                                vegname = "Cucumber";
                                veglist.add(vegname);
                                break;
                            case 10:
                                vegname = "Drumstick";
                                veglist.add(vegname);
                                break;
                            case 11:
                                vegname = "Greenbeans";
                                veglist.add(vegname);
                                break;
                            case 12:
                                vegname = "Greenpeas";
                                veglist.add(vegname);
                                break;
                            case 13:
                                vegname = "Ivygourd";
                                veglist.add(vegname);
                                break;
                            case 14:
                                vegname = "Ladyfinger";
                                veglist.add(vegname);
                                break;
                            case 15:
                                vegname = "Maize";
                                veglist.add(vegname);
                                break;
                            case 16:
                                vegname = "Potato";
                                veglist.add(vegname);
                                break;
                            case 17:
                                vegname = "Radish";
                                veglist.add(vegname);
                                break;
                            case 18:
                                vegname = "Rawbanana";
                                veglist.add(vegname);
                                break;
                            case 19:
                                vegname = "Tomato";
                                veglist.add(vegname);
                                break;

                        }
                    }
                    else  //if the vegetable is deselected
                    {
                        // Color.parseColor("#FFFFFF") equals Color.WHITE, so the next tap on this
                        // card passes the white check and selects it again.
                        cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Must use the same position-to-name map as the add switch, or the lookup
                        // would search for a different name than the one this card added.
                        switch (index)
                        {
                            case 0:
                                vegname="Beetroot";
                                // temp is an int, so remove(int) removes by position, not by
                                // value. With Tomato and Carrot selected, deselecting Tomato finds
                                // index 0 and leaves [Carrot].
                                int temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 1:
                                vegname="Bittergourd";
                                // temp, declared in case 0, stays in scope for every later case of
                                // this switch, so each case only assigns it.
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 2:
                                vegname="Bottlegourd";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 3:
                                vegname="Brinjal";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 4:
                                vegname="Broadbeans";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 5:
                                vegname="Cabbage";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 6:
                                vegname="Capsicum";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 7:
                                vegname="Carrot";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 8:
                                vegname="Cauliflower";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 9:
                                vegname="Cucumber";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 10:
                                vegname="Drumstick";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 11:
                                vegname="Greenbeans";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 12:
                                vegname="Greenpeas";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 13:
                                vegname="Ivygourd";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 14:
                                vegname="Ladyfinger";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 15:
                                vegname="Maize";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 16:
                                vegname="Potato";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 17:
                                vegname="Radish";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            case 18:
                                vegname="Rawbanana";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                            // Each name appears at most once in veglist, because a card adds its
                            // name only while white and leaves white in the same step, so indexOf
                            // finds that single copy.
                            case 19:
                                vegname="Tomato";
                                temp = veglist.indexOf(vegname);
                                veglist.remove(temp);
                                break;
                        }
                    }

                }
            });
        }
    }
}

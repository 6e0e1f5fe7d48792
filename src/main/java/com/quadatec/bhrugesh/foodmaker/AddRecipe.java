/*
 * Lets the user pick one to four vegetables from a grid of cards and passes the chosen names to
 * EnterRecipe. setClickEvent gives each card a listener that toggles it: the listener recolors the
 * card and adds or removes its vegetable name in veglist. veglist is shared by every card listener
 * and by the Select button. When pressed, the Select button checks the size of veglist and starts
 * EnterRecipe with the list and the user id from this activity's own Intent. The card's background
 * color is the only record of whether it is selected, so the color and the list must always change
 * together.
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

public class AddRecipe extends AppCompatActivity {

    GridLayout mainGrid;
    Button select;
    /**
     * Names of the selected vegetables, in the order their cards were tapped. Each name appears at
     * most once, because a card adds its name only while white and removes it only while colored.
     * The list starts empty each time the activity is created.
     */
    ArrayList<String> veglist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recipe);

        Intent i=getIntent();
        // User id passed in by the starting activity, or null if the extra is absent. It is final
        // so the Select listener can capture it and forward it unchanged.
        final String uid=i.getStringExtra("uid");

        mainGrid=findViewById(R.id.mainGrid);

        // The listeners are attached once, before any tap, so veglist only ever changes through
        // card taps.
        setClickEvent(mainGrid);

        select=findViewById(R.id.SelectButton);

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The size is read at click time, so it reflects every toggle made so far; for
                // example, three selected cards give n=3 and open EnterRecipe.
                int n=veglist.size();
                // Accepted sizes are 1 to 4, matching the four ingredient columns and
                // insertrecipe1 to insertrecipe4 in DbHelper. Five selections show a toast, and
                // nothing is started.
                if(n==0)
                    Toast.makeText(getApplicationContext(),"Please select atleast 1 ingredient.", Toast.LENGTH_SHORT).show();
                else if(n>4)
                    Toast.makeText(getApplicationContext(),"Please select maximum 4 ingredients.",Toast.LENGTH_SHORT).show();
                else {
                    Intent i = new Intent(getApplicationContext(), EnterRecipe.class);
                    // The ArrayList is sent under "key" in insertion order, so the first vegetable
                    // tapped comes first.
                    i.putExtra("key", veglist);
                    i.putExtra("uid",uid);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Walks the grid's children by position and gives each one a listener. Position, not any view
     * id, decides which vegetable name a card stands for, so reordering the cards in the layout
     * changes their meaning. Every child must be a CardView, or the cast throws
     * ClassCastException.
     */
    private void setClickEvent(GridLayout mainGrid) {

        for(int i=0;i<mainGrid.getChildCount();i++) {

            final CardView cardView = (CardView) mainGrid.getChildAt(i);
            // Copy of the loop index that the listener can capture, since the loop variable itself
            // is not effectively final.
            final int finalI = i;

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A white card counts as unselected. This relies on the layout giving each
                    // card a white background at start; the else branch restores exactly
                    // Color.WHITE, so a second tap selects the card again.
                    if (cardView.getCardBackgroundColor().getDefaultColor() == Color.WHITE) {
                        cardView.setCardBackgroundColor(Color.parseColor("#FF6F00"));

                        // Maps grid positions 0 to 19 to names. A card at position 20 or later
                        // changes color but adds no name. These names must match the removal
                        // switch below exactly, or indexOf will not find them.
                        switch (finalI){

                            case 0:
                                veglist.add("Beetroot");
                                break;

                            case 1:
                                veglist.add("Bittergourd");
                                break;

                            case 2:
                                veglist.add("Bottlegourd");
                                break;

                            case 3:
                                veglist.add("Brinjal");
                                break;

                            case 4:
                                veglist.add("Broadbeans");
                                break;

                            case 5:
                                veglist.add("Cabbage");
                                break;

                            case 6:
                                veglist.add("Capsicum");
                                break;

                            case 7:
                                veglist.add("Carrot");
                                break;

                            case 8:
                                veglist.add("Cauliflower");
                                break;

                            case 9:
                                veglist.add("Cucumber");
                                break;

                            case 10:
                                veglist.add("Drumstick");
                                break;

                            case 11:
                                veglist.add("Greenbeans");
                                break;

                            case 12:
                                veglist.add("Greenpeas");
                                break;

                            case 13:
                                veglist.add("Ivygourd");
                                break;

                            case 14:
                                veglist.add("Ladyfinger");
                                break;

                            case 15:
                                veglist.add("Maize");
                                break;

                            case 16:
                                veglist.add("Potato");
                                break;

                            case 17:
                                veglist.add("Radish");
                                break;

                            case 18:
                                veglist.add("Rawbanana");
                                break;

                            case 19:
                                veglist.add("Tomato");
                                break;
                        }

                    } else {
                        // #FFFFFF equals Color.WHITE, so the test above treats this card as
                        // unselected on the next tap.
                        cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                        int index;

                        // Same position-to-name mapping as the add switch above.
                        switch (finalI){
                            case 0:
                                index = veglist.indexOf("Beetroot");
                                // index is an int, so remove(int) drops the element at that
                                // position rather than matching the string. For example, with
                                // veglist [Carrot, Potato], tapping Carrot again gives index 0 and
                                // leaves [Potato].
                                veglist.remove(index);
                                break;
                            case 1:
                                index = veglist.indexOf("Bittergourd");
                                veglist.remove(index);
                                break;
                            case 2:
                                index = veglist.indexOf("Bottlegourd");
                                veglist.remove(index);
                                break;
                            case 3:
                                index = veglist.indexOf("Brinjal");
                                veglist.remove(index);
                                break;
                            case 4:
                                index = veglist.indexOf("Broadbeans");
                                veglist.remove(index);
                                break;
                            case 5:
                                index = veglist.indexOf("Cabbage");
                                veglist.remove(index);
                                break;
                            case 6:
                                index = veglist.indexOf("Capsicum");
                                veglist.remove(index);
                                break;
                            case 7:
                                index = veglist.indexOf("Carrot");
                                veglist.remove(index);
                                break;
                            case 8:
                                index = veglist.indexOf("Cauliflower");
                                veglist.remove(index);
                                break;
                            case 9:
                                index = veglist.indexOf("Cucumber");
                                veglist.remove(index);
                                break;
                            case 10:
                                index = veglist.indexOf("Drumstick");
                                veglist.remove(index);
                                break;
                            case 11:
                                index = veglist.indexOf("Greenbeans");
                                veglist.remove(index);
                                break;
                            case 12:
                                index = veglist.indexOf("Greenpeas");
                                veglist.remove(index);
                                break;
                            case 13:
                                index = veglist.indexOf("Ivygourd");
                                veglist.remove(index);
                                break;
                            case 14:
                                index = veglist.indexOf("Ladyfinger");
                                veglist.remove(index);
                                break;
                            case 15:
                                index = veglist.indexOf("Maize");
                                veglist.remove(index);
                                break;
                            case 16:
                                index = veglist.indexOf("Potato");
                                veglist.remove(index);
                                break;
                            case 17:
                                index = veglist.indexOf("Radish");
                                veglist.remove(index);
                                break;
                            case 18:
                                index = veglist.indexOf("Rawbanana");
                                veglist.remove(index);
                                break;
                            case 19:
                                index = veglist.indexOf("Tomato");
                                veglist.remove(index);
                                break;
                        }
                    }
                }
            });
        }
    }
}

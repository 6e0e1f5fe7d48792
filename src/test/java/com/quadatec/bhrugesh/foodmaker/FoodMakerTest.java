/*
 * Drives every screen through Robolectric without real navigation. A click that starts a screen
 * only queues its intent; next() then takes the oldest queued intent and builds that activity. A
 * test must therefore consume every started intent, with next() or startedIntent(), before it
 * expects the following one. The helpers logIn, register and enterRecipe chain these steps. Each
 * of them returns the screen that opened last, so a later helper can start from it. The checks
 * read toasts, dialogs and list adapters through Robolectric shadows, and read stored rows through
 * DbHelper.
 */
package com.quadatec.bhrugesh.foodmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of the app, from the launcher activity that the manifest names, on a fresh database. */
@RunWith(RobolectricTestRunner.class)
public class FoodMakerTest {

    /**
     * Kept in the same order as the cards in mainGrid, because pick finds a card by this list's
     * index. A name that is missing gives index -1, getChildAt returns null, and performClick then
     * throws.
     */
    private static final List<String> VEGETABLES = Arrays.asList("Beetroot", "Bittergourd", "Bottlegourd",
            "Brinjal", "Broadbeans", "Cabbage", "Capsicum", "Carrot", "Cauliflower", "Cucumber", "Drumstick",
            "Greenbeans", "Greenpeas", "Ivygourd", "Ladyfinger", "Maize", "Potato", "Radish", "Rawbanana", "Tomato");

    /**
     * DbHelper instances built on this context read the same database that the screens under test
     * write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startsOnLoginAndRefusesBlankFields() {
        Activity login = launch();
        assertTrue(login instanceof Login);
        // Only the login id is typed, so the password field stays empty and triggers the
        // blank-field toast.
        type(login, R.id.editText, "asha");
        click(login, R.id.button4);
        assertEquals("Fields cannot be blank.", ShadowToast.getTextOfLatestToast());
        // A null result means the rejected login queued no screen.
        assertNull(startedIntent());
    }

    @Test
    public void signUpThenLogIn() {
        Activity login = launch();
        click(login, R.id.button3);
        Activity signUp = next();
        click(signUp, R.id.button5);
        assertEquals("Fields cannot be blank.", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.editText3, "asha");
        type(signUp, R.id.editText4, "Asha");
        type(signUp, R.id.editText5, "secret");
        click(signUp, R.id.button5);
        assertEquals("Signed up! Please login.", ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.isFinishing());

        // The Login activity from launch is reused after SignUp finishes; its fields are typed
        // directly.
        type(login, R.id.editText, "asha");
        type(login, R.id.editText2, "wrong");
        click(login, R.id.button4);
        assertEquals("Incorrect Loginid or Password!", ShadowToast.getTextOfLatestToast());
        assertNull(startedIntent());

        type(login, R.id.editText2, "secret");
        click(login, R.id.button4);
        assertEquals("Login Successfull!", ShadowToast.getTextOfLatestToast());
        Intent menu = startedIntent();
        assertEquals(AddSearch.class.getName(), menu.getComponent().getClassName());
        // The forwarded id is the login id "asha", not the display name "Asha".
        assertEquals("asha", menu.getStringExtra("uid"));
    }

    @Test
    public void menuOpensEachScreen() {
        Activity menu = logIn();
        click(menu, R.id.AddButton);
        Intent add = startedIntent();
        assertEquals(AddRecipe.class.getName(), add.getComponent().getClassName());
        assertEquals("asha", add.getStringExtra("uid"));
        int[] buttons = {R.id.SearchButton, R.id.AllButton, R.id.DeleteButton, R.id.HelpButton};
        Class<?>[] screens = {VegetableSelection.class, AllRecipes.class, DeleteRecipe.class, Help.class};
        // Each click queues exactly one intent, and it is consumed right away. This keeps the
        // queue empty, so each pass reads the intent for its own button.
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), startedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void pickVegetablesToAdd() {
        Activity menu = logIn();
        click(menu, R.id.AddButton);
        Activity add = next();
        GridLayout grid = add.findViewById(R.id.mainGrid);
        // Twenty cards in VEGETABLES order, each starting white.
        assertEquals(20, grid.getChildCount());
        for (int i = 0; i < 20; i++) {
            CardView card = (CardView) grid.getChildAt(i);
            assertEquals(Color.WHITE, card.getCardBackgroundColor().getDefaultColor());
            assertEquals(VEGETABLES.get(i), ((TextView) card.getChildAt(0)).getText().toString());
        }
        click(add, R.id.SelectButton);
        assertEquals("Please select atleast 1 ingredient.", ShadowToast.getTextOfLatestToast());

        // Five taps select five cards, one above the limit of four, and each selected card turns
        // orange.
        pick(add, "Tomato", "Carrot", "Beetroot", "Maize", "Potato");
        CardView tomato = (CardView) grid.getChildAt(19);
        assertEquals(Color.parseColor("#FF6F00"), tomato.getCardBackgroundColor().getDefaultColor());
        click(add, R.id.SelectButton);
        assertEquals("Please select maximum 4 ingredients.", ShadowToast.getTextOfLatestToast());
        assertNull(startedIntent());

        // Tapping a selected card again clears it. Five selected minus these three leaves Carrot
        // and Potato, and Tomato goes back to white.
        pick(add, "Tomato", "Beetroot", "Maize");
        assertEquals(Color.WHITE, tomato.getCardBackgroundColor().getDefaultColor());
        click(add, R.id.SelectButton);
        Intent enter = startedIntent();
        assertEquals(EnterRecipe.class.getName(), enter.getComponent().getClassName());
        assertEquals(Arrays.asList("Carrot", "Potato"), enter.getStringArrayListExtra("key"));
        assertEquals("asha", enter.getStringExtra("uid"));
    }

    @Test
    public void registerRecipes() {
        Activity enter = enterRecipe(logIn(), "Carrot", "Potato");
        // The ingredients field is prefilled with the picked names joined by ", " and followed by
        // a trailing space.
        assertEquals("Carrot, Potato ", text(enter, R.id.editText8));
        type(enter, R.id.editText7, "Aloo gajar");
        type(enter, R.id.editText10, "Boil and mash.");
        // The link field is still empty, so saving is refused.
        click(enter, R.id.button7);
        assertEquals("Fields cannot be blank.", ShadowToast.getTextOfLatestToast());

        // A watch link that carries an extra "&t=10s" parameter is stored as the bare id "abc123".
        type(enter, R.id.editText11, "https://www.youtube.com/watch?v=abc123&t=10s");
        click(enter, R.id.button7);
        assertEquals("Recipe registered!", ShadowToast.getTextOfLatestToast());
        // The concatenation is empty only when all four fields were cleared after saving.
        assertEquals("", text(enter, R.id.editText7) + text(enter, R.id.editText8)
                + text(enter, R.id.editText10) + text(enter, R.id.editText11));
        assertRow("Aloo gajar", "Boil and mash.", "abc123", "asha");

        // The menu that opens still carries the uploader, so a second recipe is stored under it too.
        Activity again = register(next(), "Aloo fry", "https://youtu.be/xyz789?si=share1", "Potato");
        // After saving, the app starts the menu again, and that menu still holds "asha".
        assertEquals(AddSearch.class, again.getClass());
        // A short youtu.be link with a "?si=" query is also reduced to its id, "xyz789".
        assertRow("Aloo fry", "Cook Aloo fry.", "xyz789", "asha");
    }

    @Test
    public void searchByVegetablesAndViewRecipe() {
        // Stored ingredients: Aloo gajar has Carrot and Potato, Aloo fry has Potato, and Gajar
        // halwa has Carrot and Maize.
        Activity menu = register(logIn(), "Aloo gajar", "https://www.youtube.com/watch?v=abc123", "Carrot", "Potato");
        menu = register(menu, "Aloo fry", "https://youtu.be/xyz789", "Potato");
        menu = register(menu, "Gajar halwa", "https://youtu.be/def456", "Carrot", "Maize");
        click(menu, R.id.SearchButton);
        Activity search = next();
        click(search, R.id.SearchButton);
        assertEquals("Please select atleast 1 ingredient.", ShadowToast.getTextOfLatestToast());
        pick(search, "Beetroot", "Cabbage", "Radish", "Tomato", "Maize");
        click(search, R.id.SearchButton);
        assertEquals("Please select maximum 4 ingredients.", ShadowToast.getTextOfLatestToast());
        // Re-tapping four of the five selected cards clears them and leaves only Tomato. No recipe
        // uses Tomato, so the list screen opens empty and shows the toast.
        pick(search, "Beetroot", "Cabbage", "Radish", "Maize");
        click(search, R.id.SearchButton);
        next();
        assertEquals("Sorry, could not find any recipe.", ShadowToast.getTextOfLatestToast());

        // Tomato is tapped off again, leaving Potato and Carrot. Only Aloo gajar is listed; Aloo
        // fry, which has Potato alone, is not.
        pick(search, "Potato", "Carrot", "Tomato");
        click(search, R.id.SearchButton);
        Activity list = next();
        assertArrayEquals(new String[] {"Aloo gajar"}, names(list, R.id.optionslist));

        clickItem(list, R.id.optionslist, 0);
        Activity view = next();
        assertEquals("Cook Aloo gajar.", text(view, R.id.textView3));
        assertEquals("Uploaded by: asha", text(view, R.id.textView9));
        YouTubePlayerView player = view.findViewById(R.id.Youtube);
        // The player view shows the id it was asked to cue as its text, and keeps the key passed
        // to initialize as its tag.
        assertEquals("Cued video: abc123", player.getText().toString());
        assertEquals(ApiKey.api_key, player.getTag());
    }

    @Test
    public void allRecipesSuggestOne() {
        Activity menu = logIn();
        click(menu, R.id.AllButton);
        // With no recipes stored, the screen toasts instead of suggesting one.
        next();
        assertEquals("Sorry, could not find any recipe.", ShadowToast.getTextOfLatestToast());

        menu = register(menu, "Aloo gajar", "https://youtu.be/abc123", "Carrot", "Potato");
        click(menu, R.id.AllButton);
        next();
        // With one recipe, the screen asks no suggestion question.
        assertNull(ShadowAlertDialog.getLatestDialog());

        menu = register(menu, "Aloo fry", "https://youtu.be/xyz789", "Potato");
        click(menu, R.id.AllButton);
        Activity all = next();
        assertArrayEquals(new String[] {"Aloo gajar", "Aloo fry"}, names(all, R.id.Alllist));
        String suggested = suggestion();
        // The pick is random, so either stored name is accepted.
        assertTrue(suggested, suggested.equals("Aloo gajar") || suggested.equals("Aloo fry"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's click handler start RecipeView before next() reads the queue.
        idle();
        Activity view = next();
        assertEquals("Cook " + suggested + ".", text(view, R.id.textView3));

        // Deleted recipes leave gaps between the ids; the suggestion is still a stored recipe.
        DbHelper db = new DbHelper(context);
        // Inserting fifty rows and deleting the first forty-nine leaves only "Dish 49" of them,
        // with a run of unused ids below it.
        for (int i = 0; i < 50; i++) {
            db.insertrecipe1("Dish " + i, "Tomato", "Cook.", "v", "asha");
        }
        for (int i = 0; i < 49; i++) {
            db.delete("Dish " + i);
        }
        // Repeated three times, since a single random draw could miss a gap.
        for (int i = 0; i < 3; i++) {
            click(menu, R.id.AllButton);
            next();
            assertTrue(Arrays.asList("Aloo gajar", "Aloo fry", "Dish 49").contains(suggestion()));
        }
    }

    /** The recipe named in the suggestion dialog that AllRecipes shows last. */
    private static String suggestion() {
        // This is the newest dialog from any screen in this test, which here is the one the last
        // AllRecipes showed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Strips the fixed question around the name. If the message does not match, replaceAll
        // returns it unchanged and the caller's check fails.
        return message.replaceAll("^Would you like to make (.*) today \\?$", "$1");
    }

    @Test
    public void deleteRecipe() {
        Activity menu = register(logIn(), "Aloo gajar", "https://youtu.be/abc123", "Carrot", "Potato");
        menu = register(menu, "Aloo fry", "https://youtu.be/xyz789", "Potato");
        click(menu, R.id.DeleteButton);
        Activity delete = next();
        assertArrayEquals(new String[] {"Aloo gajar", "Aloo fry"}, names(delete, R.id.Deletelist));

        // Row 0 is Aloo gajar, the first recipe stored.
        clickItem(delete, R.id.Deletelist, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this recipe ?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling must leave both rows; displayall counts every stored recipe.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, new DbHelper(context).displayall().getCount());

        clickItem(delete, R.id.Deletelist, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Deleted successfully!", ShadowToast.getTextOfLatestToast());
        // The list is refreshed in place after the delete, leaving one row.
        assertArrayEquals(new String[] {"Aloo fry"}, names(delete, R.id.Deletelist));
        // youtube(name) looks up rows by recipe name, so zero rows confirms that Aloo gajar is
        // gone.
        assertEquals(0, new DbHelper(context).youtube("Aloo gajar").getCount());

        clickItem(delete, R.id.Deletelist, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the last recipe triggers the not-found toast, and the list ends up with no
        // items.
        assertEquals("Sorry, could not find any recipe.", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[0], names(delete, R.id.Deletelist));
    }

    @Test
    public void helpTellsHowToUseTheScreens() {
        Activity menu = logIn();
        click(menu, R.id.HelpButton);
        Activity help = next();
        // The help text is the first view inside the activity's content frame.
        String text = ((TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
        assertTrue(text.contains("Add a recipe") && text.contains("Search by vegetables")
                && text.contains("Delete a recipe"));
    }

    /** Signs up "asha" on the sign-up screen, logs in on Login and returns the menu that opens. */
    private Activity logIn() {
        // Repeats the sign-up and login steps of signUpThenLogIn without checks, consuming the
        // SignUp intent and then the menu intent.
        Activity login = launch();
        click(login, R.id.button3);
        Activity signUp = next();
        type(signUp, R.id.editText3, "asha");
        type(signUp, R.id.editText4, "Asha");
        type(signUp, R.id.editText5, "secret");
        click(signUp, R.id.button5);
        type(login, R.id.editText, "asha");
        type(login, R.id.editText2, "secret");
        click(login, R.id.button4);
        return next();
    }

    /** Registers a recipe from the menu, with the instructions "Cook NAME.", and returns the menu that opens. */
    private Activity register(Activity menu, String name, String link, String... vegetables) {
        // The instructions are always "Cook NAME.", which is what later checks such as textView3
        // expect.
        Activity enter = enterRecipe(menu, vegetables);
        type(enter, R.id.editText7, name);
        type(enter, R.id.editText10, "Cook " + name + ".");
        type(enter, R.id.editText11, link);
        click(enter, R.id.button7);
        return next();
    }

    /** Picks the vegetables on AddRecipe, opened from the menu, and returns the EnterRecipe that Select opens. */
    private Activity enterRecipe(Activity menu, String... vegetables) {
        click(menu, R.id.AddButton);
        Activity add = next();
        pick(add, vegetables);
        click(add, R.id.SelectButton);
        return next();
    }

    private void assertRow(String name, String instructions, String video, String uploader) {
        // Columns 0 to 2 of the row that youtube returns hold the instructions, video id and
        // uploader. moveToFirst is false when no row has that name.
        Cursor row = new DbHelper(context).youtube(name);
        assertTrue(row.moveToFirst());
        assertEquals(Arrays.asList(instructions, video, uploader),
                Arrays.asList(row.getString(0), row.getString(1), row.getString(2)));
    }

    private Activity launch() {
        // The manifest's launcher intent, so the first screen is whichever one the app declares.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private Activity start(Intent intent) {
        try {
            // The class comes from the intent's component. A null intent, meaning nothing was
            // started, throws here before any build.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, so onCreate listeners are in place before any
            // clicks.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the app asked for last. */
    private Activity next() {
        return start(startedIntent());
    }

    private Intent startedIntent() {
        // Removes and returns the oldest queued intent, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void pick(Activity screen, String... vegetables) {
        GridLayout grid = screen.findViewById(R.id.mainGrid);
        for (String vegetable : vegetables) {
            grid.getChildAt(VEGETABLES.indexOf(vegetable)).performClick();
        }
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs pending main-looper work, so toasts and started screens are recorded before the
        // next assertion.
        idle();
    }

    private void clickItem(Activity screen, int id, int position) {
        ListView list = screen.findViewById(id);
        // The row view is built from the adapter, and the position doubles as the item id passed
        // to the list's listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String[] names(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        List<String> names = new ArrayList<>();
        // A list with no adapter yields an empty array instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return names.toArray(new String[0]);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including work posted by dialog button
        // handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

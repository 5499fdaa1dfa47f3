/*
 * Opens the live player for a channel with id ch-news, as a new user who has chosen a profile. It
 * presses the Q&A button in the controls and finds the sheet among the activity's fragments. It
 * then sends a blank question, expecting the empty-question toast, and a real one, expecting the
 * success text. Finally it reads back from the backend's test endpoint what was stored. send types
 * into the field, presses send and lets the screen settle; text reads a TextView's string.
 */
package com.garrilin.streannott.insideqa;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.model.content.Channel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 40: the player's Q&A button opens the sheet, which refuses a blank question and sends one about the content that plays. */
public class InsideQaTest extends HostedTest {

    @Test
    public void thePlayersQaButtonOpensTheSheetThatSendsAQuestionAboutTheChannel() {
        Channel channel = new Channel();
        // Only the id is set; it is the value the stored question must carry as dataId.
        channel.setId("ch-news");
        AppCompatActivity player = (AppCompatActivity) AppHost.follow(AppHost.start(LivePlayerWithAdsActivity.class,
                LivePlayerWithAdsActivity.getIntent(SignedIn.newUserWithProfileChosen(), channel, "layout", "category", null)), null, 2000);
        View button = player.findViewById(R.id.part_controller_qa);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AppHost.follow(player, null, 500);
        // get() throws when no InsideQaSheetFragment was added, which fails the test.
        View view = player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsideQaSheetFragment).findFirst().get().requireView();
        assertEquals("Ask the studio", text(view, R.id.inside_qa_title));

        // A question made only of spaces must be refused like an empty one.
        send(player, view, "   ");
        assertEquals(player.getString(R.string.empty_question_form), ShadowToast.getTextOfLatestToast());
        send(player, view, "When does the show start?");
        assertEquals("Thank you, your question was sent.", text(view, R.id.inside_qa_question_success));
        // Exactly one stored question proves the blank one was never sent. Its three fields are
        // joined with | so one assert checks text, id and the type channel.
        JsonArray questions = JsonParser.parseString(SignedIn.http("GET", "_test/questions", null, null)).getAsJsonArray();
        assertEquals(1, questions.size());
        JsonObject question = questions.get(0).getAsJsonObject();
        assertEquals("When does the show start?|ch-news|channel", question.get("question").getAsString()
                + "|" + question.get("dataId").getAsString() + "|" + question.get("dataType").getAsString());
    }

    private static void send(AppCompatActivity player, View sheet, String question) {
        ((TextView) sheet.findViewById(R.id.inside_qa_question_field)).setText(question);
        sheet.findViewById(R.id.inside_qa_send_btn).performClick();
        AppHost.follow(player, null, 500);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

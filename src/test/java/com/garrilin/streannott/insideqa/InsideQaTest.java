package com.garrilin.streannott.insideqa;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 40: the Q&A sheet shows the reseller's config and sends a question. */
public class InsideQaTest extends HostedTest {

    @Test
    public void theSheetShowsItsConfigAndSendsAQuestion() {
        AppCompatActivity screen = (AppCompatActivity) SignedIn.demo(null);
        InsideQaSheetFragment sheet = InsideQaSheetFragment.newInstance("ch-news", "channel");
        sheet.show(screen.getSupportFragmentManager(), "qa");
        AppHost.follow(screen, null, 500);
        View view = sheet.requireView();
        assertEquals("Ask the studio", text(view, R.id.inside_qa_title));

        ((TextView) view.findViewById(R.id.inside_qa_question_field)).setText("When does the show start?");
        view.findViewById(R.id.inside_qa_send_btn).performClick();
        AppHost.follow(screen, null, 500);
        assertEquals(View.VISIBLE, view.findViewById(R.id.inside_qa_question_success).getVisibility());
        assertEquals("Thank you, your question was sent.", text(view, R.id.inside_qa_question_success));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

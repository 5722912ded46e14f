/*
 * Runs the eight-question risk questionnaire and its result screen against the backend.
 * SubjectActivity loads the questions and records one letter per answer. On the eighth answer it
 * starts UserTestResultActivity with the answers as quoted "n":"letter" pairs, then finishes. The
 * result screen submits that string and shows the scored type. When opened from investment, the
 * questionnaire shows a skip link, and leaving it by back posts an event on the default EventBus.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;

import com.sydavio.activity.SubjectActivity;
import com.sydavio.activity.UserTestResultActivity;
import com.sydavio.utils.ActivityEvent;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

public class RiskTest extends AppHarness {
    /**
     * The answer views in letter order, so ANSWERS[i % 4] cycles through A, B, C and D.
     */
    private static final int[] ANSWERS = {R.id.textview_a, R.id.textview_b, R.id.textview_c, R.id.textview_d};

    @Before
    public void logIn() {
        prefs.edit().putString("uid", "1002").commit();
    }

    @Test
    public void answersMoveOnGoBackAndOpenTheResult() throws Exception {
        SubjectActivity subject = open(SubjectActivity.class, null);
        await(() -> text(subject, R.id.textiview_title).equals("您的年龄是？"));
        assertFalse(shown(subject.findViewById(R.id.textview_jump)));
        ProgressBar progress = subject.findViewById(R.id.progressBar);
        click(subject, R.id.textview_a);
        assertEquals("2", text(subject, R.id.textiview_num));
        assertEquals("您的家庭年收入是？", text(subject, R.id.textiview_title));
        assertEquals("10万元以下", text(subject, R.id.textview_a));
        // Each answer adds 12 to the progress, which is 100 / 8 rounded down. Going back takes it
        // off again, and the first question hides the back link.
        assertEquals(12, progress.getProgress());
        click(subject, R.id.textview_pervious);
        assertEquals(0, progress.getProgress());
        assertEquals("您的年龄是？", text(subject, R.id.textiview_title));
        assertFalse(shown(subject.findViewById(R.id.textview_pervious)));

        // Answering questions 1 to 7 gives A B C D A B C and a progress of 7 × 12 = 84. The eighth
        // answer, B, sets the progress to 100 rather than 96.
        for (int i = 0; i < 7; i++) {
            click(subject, ANSWERS[i % 4]);
        }
        assertEquals(84, progress.getProgress());
        click(subject, R.id.textview_b);
        assertEquals(100, progress.getProgress());
        Intent result = assertStarted(UserTestResultActivity.class);
        assertEquals("\"1\":\"A\",\"2\":\"B\",\"3\":\"C\",\"4\":\"D\",\"5\":\"A\",\"6\":\"B\",\"7\":\"C\",\"8\":\"B\"",
                result.getStringExtra("anwserStr"));
        assertTrue(subject.isFinishing());
    }

    @Test
    public void answersWaitForTheQuestions() throws Exception {
        // With no questions loaded, an answer tap must neither start the result screen nor finish.
        backend.stop();
        SubjectActivity subject = open(SubjectActivity.class, null);
        awaitToast("请检查网络");
        click(subject, R.id.textview_a);
        assertNull(started());
        assertFalse(subject.isFinishing());
    }

    @Test
    public void fromInvestmentTheJumpShowsAndLeavingPostsTheEvent() throws Exception {
        // Only back from a questionnaire opened from investment posts 0x23. The skip link posts
        // nothing, and so does the back icon without the extra, so exactly two events are
        // expected: one from the icon and one from the back press.
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        SubjectActivity subject = open(SubjectActivity.class, new Intent().putExtra("fromInvestAct", "yes"));
        assertTrue(shown(subject.findViewById(R.id.textview_jump)));
        click(subject, R.id.textview_jump);
        assertTrue(recorder.codes.isEmpty());
        click(open(SubjectActivity.class, new Intent().putExtra("fromInvestAct", "yes")), R.id.imageview_back);
        open(SubjectActivity.class, new Intent().putExtra("fromInvestAct", "yes")).onBackPressed();
        click(open(SubjectActivity.class, null), R.id.imageview_back);
        EventBus.getDefault().unregister(recorder);
        assertEquals(Arrays.asList(0x23, 0x23), recorder.codes);
    }

    @Test
    public void resultShowsTheScoredType() throws Exception {
        // Mostly-D answers score as the highest tolerance with pic_result_one. All A with a final
        // D scores as the lowest, with pic_result_five.
        UserTestResultActivity result = open(UserTestResultActivity.class, new Intent().putExtra("anwserStr",
                "\"1\":\"D\",\"2\":\"D\",\"3\":\"D\",\"4\":\"D\",\"5\":\"D\",\"6\":\"D\",\"7\":\"C\",\"8\":\"D\""));
        await(() -> text(result, R.id.textview_txt).equals("风险承受能力很高"));
        assertEquals(R.drawable.pic_result_one, drawable(result, R.id.iamgeview_type));
        assertEquals("您追求高收益并能承受较大亏损，适合高风险的产品", text(result, R.id.textview_type_desc));

        UserTestResultActivity conservative = open(UserTestResultActivity.class, new Intent().putExtra("anwserStr",
                "\"1\":\"A\",\"2\":\"A\",\"3\":\"A\",\"4\":\"A\",\"5\":\"A\",\"6\":\"A\",\"7\":\"A\",\"8\":\"D\""));
        await(() -> text(conservative, R.id.textview_txt).equals("风险承受能力极低"));
        assertEquals(R.drawable.pic_result_five, drawable(conservative, R.id.iamgeview_type));
    }

    @Test
    public void unfinishedAnswersShowTheFailure() throws Exception {
        // A single answer is an incomplete set, and the failure reply appears as a toast.
        open(UserTestResultActivity.class, new Intent().putExtra("anwserStr", "\"1\":\"A\""));
        awaitToast("系统错误");
    }
}

/*
 * Robolectric tests open the CIA drawer item as a parent, a student and a teacher, and once with a
 * failing fetch, each with a new AppDriver. A parent goes from the siblings list to
 * CIASubjectSelectActivity and then to CIASubjectActivity. A student or teacher picks a subject
 * straight from the fragment's SubjectsView. find and search walk the view tree to reach those
 * custom views, and items builds each list row through its adapter. Checks on the subject screen
 * use app.texts with containsAll, so extra text on screen does not make them fail.
 */
package com.dravolin.ibuzz.quizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.CIASubjectActivity;
import com.dravolin.ibuzz.activities.CIASubjectSelectActivity;
import com.dravolin.ibuzz.fragments.CIANavigationFragment;
import com.dravolin.ibuzz.views.SiblingsView;
import com.dravolin.ibuzz.views.SubjectsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The CIA section (nav_cia), from sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CIATest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /** Job 15: a parent with two children picks a child, then a subject of that child. */
    @Test
    public void aParentPicksAChildAndThenASubject() {
        app.signIn("parent1", "parent@123");
        Fragment cia = app.openDrawer(R.id.nav_cia);
        assertTrue(String.valueOf(cia), cia instanceof CIANavigationFragment);
        SiblingsView siblings = find(cia.getView(), SiblingsView.class);
        // The siblings list shows the children in the order the check expects; position 1 below is
        // the second child.
        assertEquals(Arrays.asList("Rohan Sharma", "Meera Sharma"), items(siblings.siblingsList));

        siblings.siblingsList.performItemClick(null, 1, 1);
        Activity select = app.follow();
        assertTrue(String.valueOf(select), select instanceof CIASubjectSelectActivity);
        SubjectsView subjects = find(select.getWindow().getDecorView(), SubjectsView.class);
        // These subjects belong to the child picked above, not to the first child.
        assertEquals(Arrays.asList("Environmental Studies", "Mathematics"), items(subjects.subjectList));

        subjects.subjectList.performItemClick(null, 0, 0);
        Activity subject = app.follow();
        assertTrue(String.valueOf(subject), subject instanceof CIASubjectActivity);
        assertEquals("Environmental Studies", subject.getTitle().toString());
        // For the chosen child the period line shows 11/20, which is 55%.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Meera Sharma", "Grade 3 B",
                "Term 2 (Meera): 11/20, 55% · Grade C1", "Unit Test 2", "2026-11-14 · 11/20 · C1")));
    }

    /** Job 16: a student's subject shows the grade scale and each period's grade and assessments. */
    @Test
    public void aStudentsSubjectShowsPeriodsGradesAndAssessments() {
        app.signIn("student1", "student@123");
        Fragment cia = app.openDrawer(R.id.nav_cia);
        SubjectsView subjects = find(cia.getView(), SubjectsView.class);
        assertEquals(Arrays.asList("Mathematics", "Science", "English"), items(subjects.subjectList));

        subjects.subjectList.performItemClick(null, 0, 0);
        Activity subject = app.follow();
        assertTrue(String.valueOf(subject), subject instanceof CIASubjectActivity);
        List<String> texts = app.texts();
        // Each grade scale entry shows its band and its percent range on two lines.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("A1\n91–100%", "E\n0–32%", "Term 1", "Term 2",
                "Term 2 (Rohan): 13/20, 65% · Grade B2")));

        // periods_select holds one child view per period. Clicking child 0 switches the screen to
        // Term 1, and settle lets it redraw before texts are read again.
        ViewGroup periods = subject.findViewById(R.id.periods_select);
        periods.getChildAt(0).performClick();
        app.settle();
        texts = app.texts();
        // Term 1: 18/20 and 7/10 make 25/30, 83.3%.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Term 1 (Rohan): 25/30, 83.3% · Grade A2",
                "Unit Test 1", "2026-07-10 · 18/20 · A2", "Worksheet: Fractions", "2026-08-02 · 7/10 · B2")));
    }

    /** A teacher sees the subjects taught in place, with the class average of each assessment. */
    @Test
    public void aTeacherSeesClassAverages() {
        app.signIn("teacher1", "teacher@123");
        Fragment cia = app.openDrawer(R.id.nav_cia);
        SubjectsView subjects = find(cia.getView(), SubjectsView.class);
        assertEquals(Arrays.asList("Mathematics (Grade 6 A)", "Science (Grade 6 A)", "English (Grade 6 A)",
                "Environmental Studies (Grade 3 B)", "Mathematics (Grade 3 B)"), items(subjects.subjectList));

        // Position 4 is the fifth entry, Mathematics (Grade 3 B), whose single assessment gives a
        // class average of 10/10.
        subjects.subjectList.performItemClick(null, 4, 4);
        app.follow();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "Term 1 (Class average): 10/10, 100% · Grade A1", "2026-07-22 · 10/10 · A1")));
    }

    /** When the CIA data can't be fetched, the section hides its spinner. */
    @Test
    public void aFailedFetchHidesTheSpinner() {
        app.signIn("student1", "student@123");
        // reset makes the CIA fetch fail; the check reads progress_bar from the current activity
        // after the drawer item opens.
        app.backend.reset();
        app.openDrawer(R.id.nav_cia);
        assertEquals(View.GONE, app.current.findViewById(R.id.progress_bar).getVisibility());
    }

    /**
     * Inflates each row with a null convertView, so every position gets a new view even if the
     * ListView laid out none. Each row must itself be a TextView, or the cast throws.
     */
    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row).getText().toString());
        }
        return out;
    }

    /**
     * Turns a failed search into an AssertionError that names the wanted type and the starting
     * view, instead of a NullPointerException at the caller.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        T found = search(view, type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " in " + view);
        return found;
    }

    /**
     * Depth-first pre-order: the view itself is tested first, then its children in index order,
     * and the first match is returned. Visibility is ignored here, so a hidden view of the type
     * can be returned.
     */
    private static <T extends View> T search(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = search(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

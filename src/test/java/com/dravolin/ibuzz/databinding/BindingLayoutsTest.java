/*
 * Lists the class files under com/dravolin/ibuzz/databinding on every class-path directory, loads
 * each one whose name ends in Binding, and calls its static inflate(LayoutInflater) through
 * reflection with an inflater themed AppTheme. Errors thrown while inflating are collected rather
 * than stopping the loop, so one run reports every failing binding, and the count of bindings that
 * did inflate must reach a floor.
 */
package com.dravolin.ibuzz.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every binding's layout inflates through the binding's own inflate(LayoutInflater). */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The AppTheme wrapper lets layouts that read theme attributes inflate as they do in the
        // app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int bound = 0;
        List<String> names = new ArrayList<>();
        // getResources can return more than one directory for the package, and every one is
        // scanned. new File(URI) accepts only file: URIs, so a package found inside a jar would
        // throw here.
        for (URL url : Collections.list(getClass().getClassLoader()
                .getResources("com/dravolin/ibuzz/databinding"))) {
            names.addAll(Arrays.asList(new File(url.toURI()).list()));
        }
        for (String name : names) {
            // Skips every file whose name does not end in Binding.class, including nested and
            // helper classes.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("com.dravolin.ibuzz.databinding." + name.replace(".class", ""));
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                assertTrue(type.getSimpleName(), binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what inflate threw, and getCause is that error.
                // Other reflection errors, such as a missing inflate method, are not caught and
                // fail the test at once.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The failure message lists one line per binding that could not inflate.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // At least 146 bindings must have inflated, so a scan that found no classes or only a few
        // cannot pass.
        assertTrue("bindings found: " + bound, bound >= 146);
    }
}

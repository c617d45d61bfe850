package com.jalrirex.food.ui;

import static com.jalrirex.food.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.GridView;

import com.jalrirex.food.R;
import com.jalrirex.food.ui.find.FindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void discover() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		main.findViewById(R.id.radio_button0).performClick();
		final FindActivity find = next(main, FindActivity.class);
		waitFor(() -> ((GridView) find.findViewById(R.id.gridview_category)).getAdapter().getCount() > 0);
	}
}

package com.obbetor.lovehouseagent.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbetor.lovehouseagent.AppTest;
import com.obbetor.lovehouseagent.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HouseDetailTest extends AppTest {

	@Test
	public void d8_reportStartsLoggedOutWithItsLoginForm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaobeiKehuActivity.class)
				.putExtra("id", "1").putExtra("name", "春申商业广场").putExtra("type", 0);
		BaobeiKehuActivity report = Robolectric.buildActivity(BaobeiKehuActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, report.findViewById(R.id.sv).getVisibility());
		assertEquals("登录", ((TextView) report.findViewById(R.id.mian_header_titleName)).getText().toString());
		assertEquals("春申商业广场", ((TextView) report.findViewById(R.id.name_tv)).getText().toString());
	}
}

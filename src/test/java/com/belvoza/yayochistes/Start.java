/*
 * Boots MainActivity in Robolectric with native graphics so drawing yields real pixels. It prints
 * each button's text and any help dialog's message, then draws the decor view into a bitmap and
 * writes it as a PNG.
 */
package com.belvoza.yayochistes;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Arranca la app como lo hace Android (create, start, postCreate, resume, visible), con
 * Robolectric como anfitrión: imprime las palabras de los 45 botones y el mensaje del diálogo que
 * se muestre, y guarda la pantalla en target/screen.png.
 * Se corre con: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 1; i <= 45; i++) {
			int id = actividad.getResources().getIdentifier("textView" + i, "id",
					actividad.getPackageName());
			// getIdentifier gives 0 for a missing name, so findViewById returns null and the cast
			// text read throws.
			System.out.println(i + ": " + ((TextView) actividad.findViewById(id)).getText());
		}
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog may be absent or already closed, so the message is printed only when one is
		// showing.
		if (dialogo != null && dialogo.isShowing()) {
			System.out.println("Diálogo: " + ((TextView) dialogo.findViewById(android.R.id.message)).getText());
		}

		View pantalla = actividad.getWindow().getDecorView();
		// The decor view already has its size from setup's layout, so the bitmap matches the
		// screen.
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(),
				Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		try (OutputStream salida = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Pantalla: target/screen.png");
	}
}

/*
 * Robolectric tests that drive MainActivity through its lifecycle and check its 45 buttons,
 * first-run help dialog, audio playback, sharing, ringtone, notification and alarm assignment,
 * analytics calls and banner. Before each test, iniciar registers every audio source with
 * ShadowMediaPlayer and collects each MediaPlayer the activity creates into reproductores, so
 * tests can pick players by creation order. Helpers find views by resource name. elegir
 * long-presses a button and picks an item in the dialog that opens. ProveedorMedia stands in for
 * MediaStore under the "media" authority and records each insert and delete the activity sends, in
 * order.
 */
package com.belvoza.yayochistes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Un test por cada tarea de MainActivity, y los de sus valores por defecto y sus errores
 * tolerados.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Posiciones de los ítems en R.menu.main */
	private static final int ENVIAR = 0, NOTIFICACION = 1, RINGTONE = 2, ALARMA = 3;

	/** Reproductores creados por la actividad */
	private final List<MediaPlayer> reproductores = new ArrayList<>();
	/**
	 * Kept after setup so tests can later push the same activity through pause, stop and destroy.
	 */
	private ActivityController<MainActivity> controlador;
	private MainActivity actividad;

	@Before
	public void iniciar() {
		for (int i = 1; i <= 45; i++) {
			// ShadowMediaPlayer rejects a data source it has no MediaInfo for, so all 45 are
			// registered before any click; each gets a 100 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(fuente(i), new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		// Players are appended as they are created, so index 0 is the first player a test's clicks
		// produce.
		ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> this.reproductores.add(reproductor));
		// setup() runs create, start, postCreate, resume and visible, so the help dialog and
		// banner already exist when a test begins.
		this.controlador = Robolectric.buildActivity(MainActivity.class).setup();
		this.actividad = this.controlador.get();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void muestraLosBotonesElBannerYElMenu() {
		for (int i = 1; i <= 45; i++) {
			TextView boton = boton(i);
			assertEquals(200, boton.getWidth());
			assertEquals(200, boton.getHeight());
			assertEquals(21 * 2, boton.getTextSize(), 0.01);
			// A click listener means a tap plays audio; being long-clickable means a long press
			// opens the options dialog.
			assertTrue("textView" + i + " escucha", boton.hasOnClickListeners());
			assertTrue("textView" + i + " tiene menú", boton.isLongClickable());
		}
		assertEquals("Bill Gates", boton(3).getText().toString());
		assertEquals("Lesbiana indecisa", boton(45).getText().toString());

		// The AdView here only stores the request, so a non-null request proves the activity
		// called loadAd.
		assertNotNull(banner().getPedido());

		// Searching the decor view for the ActionMenuView checks the menu as the action bar
		// actually shows it, not just the inflated resource.
		Menu menu = menuDeLaBarra(this.actividad.getWindow().getDecorView());
		assertEquals(4, menu.size());
		assertEquals(R.id.action_enviar, menu.getItem(ENVIAR).getItemId());
		assertEquals(R.id.action_notificacion, menu.getItem(NOTIFICACION).getItemId());
		assertEquals(R.id.action_ringtone, menu.getItem(RINGTONE).getItemId());
		assertEquals(R.id.action_alarm, menu.getItem(ALARMA).getItemId());
	}

	@Test
	public void laAyudaSeMuestraSoloLaPrimeraVez() {
		// The dialog comes from the setup in iniciar, which is the first run because preferences
		// start empty.
		AlertDialog ayuda = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ayuda.isShowing());
		assertEquals("Mantené presionado un botón para compartir el audio o asignarlo como ringtone.",
				shadowOf(ayuda).getMessage().toString());
		assertFalse(this.actividad.getSharedPreferences("YAYOCHISTESV2", Context.MODE_PRIVATE)
				.getBoolean("isFirstRun", true));

		// A second activity in the same test reads the stored flag, so it must create no dialog;
		// the latest dialog therefore stays the first one.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(ayuda, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tocarUnBotonReproduceSuAudio() {
		boton(2).performClick();
		assertEquals(R.raw.audio2, shadowOf(this.reproductores.get(0)).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(this.reproductores.get(0)).getState());

		boton(4).performClick();
		// END is the state after release, so starting a new audio must release the previous
		// player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(this.reproductores.get(0)).getState());
		assertEquals(R.raw.audio4, shadowOf(this.reproductores.get(1)).getSourceResId());
	}

	@Test
	public void enviarCopiaElAudioYAbreElSelector() throws Exception {
		// ENVIAR must be both the menu position and the item position in the long-press dialog,
		// since elegir clicks by index.
		elegir(3, ENVIAR);

		File copia = new File(Environment.getExternalStorageDirectory(), "Yayo/audio3.mp3");
		assertArrayEquals(bytes(R.raw.audio3), Files.readAllBytes(copia.toPath()));
		Intent selector = shadowOf(this.actividad).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		assertEquals("Enviar", selector.getStringExtra(Intent.EXTRA_TITLE));
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("audio/mp3", envio.getType());
		// The shared stream is a file URI pointing at the copy on external storage, not at the raw
		// resource.
		assertEquals(Uri.parse("file://" + copia.getPath()), envio.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void asignaRingtoneNotificacionYAlarma() throws Exception {
		// Registering under "media", MediaStore's authority, sends the activity's resolver calls
		// to this recording provider.
		ProveedorMedia proveedor = Robolectric.setupContentProvider(ProveedorMedia.class, "media");
		String ruta = new File(Environment.getExternalStorageDirectory(), "Yayo/audio3.mp3").getAbsolutePath();
		int[] items = { RINGTONE, NOTIFICACION, ALARMA };
		int[] tipos = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
				RingtoneManager.TYPE_ALARM };
		for (int i = 0; i < items.length; i++) {
			// Requests are cleared on every pass so each assignment is checked alone, but rows and
			// URIs keep growing: pass i reads row i and URI i, which ends in i + 1.
			proveedor.pedidos.clear();
			elegir(3, items[i]);

			// A delete by file path must come before each insert, so repeated assignments leave
			// one row per insert rather than a stale entry.
			assertEquals(List.of("delete " + ruta, "insert"), proveedor.pedidos);
			ContentValues fila = proveedor.filas.get(i);
			assertEquals(ruta, fila.getAsString(MediaStore.MediaColumns.DATA));
			assertEquals("Bill Gates", fila.getAsString(MediaStore.MediaColumns.TITLE));
			assertEquals("audio/*", fila.getAsString(MediaStore.MediaColumns.MIME_TYPE));
			assertEquals("yayo", fila.getAsString(MediaStore.Audio.Media.ARTIST));
			assertEquals(items[i] == RINGTONE, fila.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
			assertEquals(items[i] == NOTIFICACION, fila.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
			assertEquals(items[i] == ALARMA, fila.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
			assertFalse(fila.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
			// The default for that type must be the exact URI this provider returned from insert.
			assertEquals(proveedor.uris.get(i), RingtoneManager.getActualDefaultRingtoneUri(this.actividad, tipos[i]));
		}
		// After three copies the file still holds exactly the resource's bytes.
		assertArrayEquals(bytes(R.raw.audio3), Files.readAllBytes(new File(ruta).toPath()));
	}

	@Test
	public void informaElCicloDeVidaYDestruyeElBanner() {
		EasyTracker rastreador = EasyTracker.getInstance(this.actividad);
		// setup already ran onStart, so the tracker must have recorded this activity as started.
		assertSame(this.actividad, rastreador.getIniciada());
		AdView banner = banner();

		this.controlador.pause().stop();
		assertSame(this.actividad, rastreador.getDetenida());
		// Stopping must not destroy the banner; only destroy does, checked next.
		assertFalse(banner.isDestruido());
		this.controlador.destroy();
		assertTrue(banner.isDestruido());
	}

	@Test
	public void elPrimerBotonUsaLosValoresPorDefecto() {
		ProveedorMedia proveedor = Robolectric.setupContentProvider(ProveedorMedia.class, "media");
		boton(1).performClick();
		// Button 1 takes the same path as the others, but it is checked separately.
		assertEquals(R.raw.audio1, shadowOf(this.reproductores.get(0)).getSourceResId());

		elegir(1, RINGTONE);
		assertTrue(proveedor.filas.get(0).getAsString(MediaStore.MediaColumns.DATA).endsWith("/Yayo/audio1.mp3"));
		assertEquals("El clítoris", proveedor.filas.get(0).getAsString(MediaStore.MediaColumns.TITLE));
	}

	@Test
	public void siguePeseAUnAudioQueNoAbreYUnBorradoQueFalla() {
		// The registered exception makes the activity's data-source call for audio 5 throw
		// IOException.
		ShadowMediaPlayer.addException(fuente(5), new IOException("sin audio"));
		boton(5).performClick();
		boton(2).performClick();
		// A player was still created for button 5, so button 2's player is index 1, and it must
		// start despite the earlier failure.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(this.reproductores.get(1)).getState());

		ProveedorMedia proveedor = Robolectric.setupContentProvider(ProveedorMedia.class, "media");
		// The delete throws SecurityException, yet the activity must still insert, leaving exactly
		// one row.
		proveedor.fallarAlBorrar = true;
		elegir(3, ALARMA);
		assertEquals(1, proveedor.filas.size());
	}

	/** Mantiene presionado el botón N y elige el ítem del menú contextual. */
	private void elegir(int boton, int item) {
		boton(boton).performLongClick();
		// The item index is a position in the latest dialog, which is the one this long press
		// opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Lo que la actividad le da a MediaPlayer para el audio N. */
	private static DataSource fuente(int n) {
		// The resource id is numeric, so the activity must build the URI from the same id or the
		// registered MediaInfo will not match.
		return DataSource.toDataSource("android.resource://com.belvoza.yayochistes/"
				+ idRecurso("audio" + n, "raw"));
	}

	/** El último hijo de lytMain, donde la actividad agrega el banner. */
	private AdView banner() {
		LinearLayout lytMain = this.actividad.findViewById(R.id.lytMain);
		// The cast fails if the activity adds any view after the banner.
		return (AdView) lytMain.getChildAt(lytMain.getChildCount() - 1);
	}

	private TextView boton(int n) {
		// An unknown name gives id 0, and findViewById then returns null.
		return this.actividad.findViewById(idRecurso("textView" + n, "id"));
	}

	private static int idRecurso(String nombre, String tipo) {
		return RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(nombre, tipo, "com.belvoza.yayochistes");
	}

	/** El menú de opciones tal como lo muestra la barra de acciones. */
	private static Menu menuDeLaBarra(View vista) {
		// Depth-first search; the first ActionMenuView found wins, and null means the window has
		// none.
		if (vista instanceof ActionMenuView) {
			return ((ActionMenuView) vista).getMenu();
		}
		for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
			Menu menu = menuDeLaBarra(((ViewGroup) vista).getChildAt(i));
			if (menu != null) {
				return menu;
			}
		}
		return null;
	}

	private byte[] bytes(int id) throws Exception {
		// Try-with-resources closes the raw resource stream even if reading fails.
		try (InputStream entrada = this.actividad.getResources().openRawResource(id)) {
			return entrada.readAllBytes();
		}
	}

	/** Proveedor de medios del anfitrión: guarda lo que se inserta y anota cada pedido. */
	public static class ProveedorMedia extends ContentProvider {
		/**
		 * Each entry is "insert", or "delete " followed by the selection arguments joined with
		 * commas.
		 */
		final List<String> pedidos = new ArrayList<>();
		final List<ContentValues> filas = new ArrayList<>();
		final List<Uri> uris = new ArrayList<>();
		boolean fallarAlBorrar;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues valores) {
			this.pedidos.add("insert");
			this.filas.add(valores);
			// The id is the running row count, so the first insert returns a URI ending in /1.
			this.uris.add(ContentUris.withAppendedId(uri, this.filas.size()));
			return this.uris.get(this.uris.size() - 1);
		}

		@Override
		public int delete(Uri uri, String seleccion, String[] argumentos) {
			this.pedidos.add("delete " + String.join(",", argumentos));
			// The request is logged before the exception, so a failing delete still appears in
			// pedidos.
			if (this.fallarAlBorrar) {
				throw new SecurityException("sin permiso");
			}
			// Always reports zero rows deleted.
			return 0;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Queries, types and updates are inert here, returning null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}
}

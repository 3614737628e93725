/*
 * Shows 45 sound buttons, each bound by its view id to one raw audio clip. A tap plays the clip,
 * and a long press opens a context menu to share it or make it the ringtone, notification or alarm
 * sound. The link between buttons and clips is kept by hand in three parallel if-chains: escuchar,
 * onCreateContextMenu and getAudioName. onCreateContextMenu stores the pressed clip's file name
 * and resource id in two fields. onContextItemSelected reads those fields, copies the clip into a
 * Yayo folder on external storage, then shares it or registers it with MediaStore. One MediaPlayer
 * is shared across taps, and the ad banner and analytics tracking follow the activity lifecycle.
 */
package com.belvoza.yayochistes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

	/** Banner publicitario de adMob */
	private AdView adView;

	/**
	 * Root layout from activity_main; onCreate adds the ad banner to it at runtime, so it must
	 * exist in the layout before the banner code runs.
	 */
	private LinearLayout lytMain;
	/** Objeto reproductor de audio */
	private MediaPlayer sound;
	/** Nombre del archivo de audio a compartir */
	private String nombreArchivoACompartir = "";
	/** ID del recurso de audio a compartir */
	private int idArchivoACompartir = 0;

	/**
	 * Builds the screen in a fixed order: inflate the layout, attach the banner, show the one-time
	 * hint, then size and register every sound button using the display width.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The banner is created in code rather than in the layout. bringToFront keeps it drawn
		// above the other children of lytMain. loadAd is given a request with no targeting set.
		this.lytMain = (LinearLayout) this.findViewById(R.id.lytMain);
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
		this.lytMain.addView(adView);
		this.adView.bringToFront();
		this.adView.loadAd(new AdRequest());
		
		// Obtengo las preferencias del app
		SharedPreferences settings = getSharedPreferences("YAYOCHISTESV2", MODE_PRIVATE);
		// Verifico si es la primera iniciación
		if (settings.getBoolean("isFirstRun", true)) {
			// The hint tells the user that a long press opens the share and ringtone menu. The
			// dialog can be cancelled with back, and its single button only cancels it.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Mantené presionado un botón para compartir el audio o asignarlo como ringtone.");
			builder.setCancelable(true);
			builder.setNegativeButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			// Marco como no primera vez
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstRun", false);
			editor.commit();
		}
		
		// getWidth() is the display width in pixels, and the chain picks a text size from the
		// first bucket it reaches. For example, 720 px fails the 1200 and 800 tests and takes 21
		// at the 600 test. Widths under 240 match no branch and keep the initial 14.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		float textSize = 14.0f;
		
		if (width >= 1200) {
			textSize = 40.0f;
		} else if (width >= 800) {
			textSize = 30.0f;
		} else if (width >= 600) {
			textSize = 21.0f;
		} else if (width >= 480) {
			textSize = 16.0f;
		} else if (width >= 320) {
			textSize = 14.0f;
		} else if (width >= 240) {
			textSize = 10.0f;
		}
		
		// Each button becomes a square of (width / 3) - 40 pixels, so a 720 px display gives 200 x
		// 200. setTextSize(float) reads the value in scaled pixels. Registering the view makes a
		// long press call onCreateContextMenu with that view.
		TextView tmp = (TextView) this.findViewById(R.id.textView1);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		// The same size, text and registration steps repeat for textView2 through textView45. A
		// new button needs its own block here plus matching branches in escuchar,
		// onCreateContextMenu and getAudioName, or it falls back to audio1.
		tmp = (TextView) this.findViewById(R.id.textView2);

		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);

		registerForContextMenu(tmp);
		
		tmp = (TextView) this.findViewById(R.id.textView3);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView4);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView5);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView6);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView7);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView8);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView9);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView10);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView11);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView12);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView13);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView14);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView15);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView16);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView17);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView18);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView19);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView20);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView21);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView22);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView23);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView24);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView25);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView26);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView27);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView28);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView29);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView30);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView31);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView32);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView33);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView34);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView35);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView36);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView37);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView38);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView39);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView40);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView41);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView42);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView43);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		tmp = (TextView) this.findViewById(R.id.textView44);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);

		// Last of the 45 registered buttons; textView45 is also the last id that the three
		// if-chains below recognise.
		tmp = (TextView) this.findViewById(R.id.textView45);
		
		tmp.setHeight( (width / 3) - 40);
		tmp.setWidth( (width / 3) - 40);
		tmp.setTextSize( textSize);
		
		registerForContextMenu(tmp);
	}

	/**
	 * Inflates the same R.menu.main resource that onCreateContextMenu uses. Returning true lets
	 * the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}
	
	/**
	 * Reproduce el audio asociado al botón presionado.
	 * @param view botón presionado
	 */
	public void escuchar(View view) {
		// The clicked view must be a TextView or the cast throws. Any id not matched below,
		// textView1 included, keeps the audio1 default.
		TextView tv = ((TextView) view);
		int idAudio = R.raw.audio1;
		if (tv.getId() == R.id.textView2) {
			idAudio = R.raw.audio2;
		} else if (tv.getId() == R.id.textView3) {
			idAudio = R.raw.audio3;
		} else if (tv.getId() == R.id.textView4) {
			idAudio = R.raw.audio4;
		} else if (tv.getId() == R.id.textView5) {
			idAudio = R.raw.audio5;
		} else if (tv.getId() == R.id.textView6) {
			idAudio = R.raw.audio6;
		} else if (tv.getId() == R.id.textView7) {
			idAudio = R.raw.audio7;
		} else if (tv.getId() == R.id.textView8) {
			idAudio = R.raw.audio8;
		} else if (tv.getId() == R.id.textView9) {
			idAudio = R.raw.audio9;
		} else if (tv.getId() == R.id.textView10) {
			idAudio = R.raw.audio10;
		} else if (tv.getId() == R.id.textView11) {
			idAudio = R.raw.audio11;
		} else if (tv.getId() == R.id.textView12) {
			idAudio = R.raw.audio12;
		} else if (tv.getId() == R.id.textView13) {
			idAudio = R.raw.audio13;
		} else if (tv.getId() == R.id.textView14) {
			idAudio = R.raw.audio14;
		} else if (tv.getId() == R.id.textView15) {
			idAudio = R.raw.audio15;
		} else if (tv.getId() == R.id.textView16) {
			idAudio = R.raw.audio16;
		} else if (tv.getId() == R.id.textView17) {
			idAudio = R.raw.audio17;
		} else if (tv.getId() == R.id.textView18) {
			idAudio = R.raw.audio18;
		} else if (tv.getId() == R.id.textView19) {
			idAudio = R.raw.audio19;
		} else if (tv.getId() == R.id.textView20) {
			idAudio = R.raw.audio20;
		} else if (tv.getId() == R.id.textView21) {
			idAudio = R.raw.audio21;
		} else if (tv.getId() == R.id.textView22) {
			idAudio = R.raw.audio22;
		} else if (tv.getId() == R.id.textView23) {
			idAudio = R.raw.audio23;
		} else if (tv.getId() == R.id.textView24) {
			idAudio = R.raw.audio24;
		} else if (tv.getId() == R.id.textView25) {
			idAudio = R.raw.audio25;
		} else if (tv.getId() == R.id.textView26) {
			idAudio = R.raw.audio26;
		} else if (tv.getId() == R.id.textView27) {
			idAudio = R.raw.audio27;
		} else if (tv.getId() == R.id.textView28) {
			idAudio = R.raw.audio28;
		} else if (tv.getId() == R.id.textView29) {
			idAudio = R.raw.audio29;
		} else if (tv.getId() == R.id.textView30) {
			idAudio = R.raw.audio30;
		} else if (tv.getId() == R.id.textView31) {
			idAudio = R.raw.audio31;
		} else if (tv.getId() == R.id.textView32) {
			idAudio = R.raw.audio32;
		} else if (tv.getId() == R.id.textView33) {
			idAudio = R.raw.audio33;
		} else if (tv.getId() == R.id.textView34) {
			idAudio = R.raw.audio34;
		} else if (tv.getId() == R.id.textView35) {
			idAudio = R.raw.audio35;
		} else if (tv.getId() == R.id.textView36) {
			idAudio = R.raw.audio36;
		} else if (tv.getId() == R.id.textView37) {
			idAudio = R.raw.audio37;
		} else if (tv.getId() == R.id.textView38) {
			idAudio = R.raw.audio38;
		} else if (tv.getId() == R.id.textView39) {
			idAudio = R.raw.audio39;
		} else if (tv.getId() == R.id.textView40) {
			idAudio = R.raw.audio40;
		} else if (tv.getId() == R.id.textView41) {
			idAudio = R.raw.audio41;
		} else if (tv.getId() == R.id.textView42) {
			idAudio = R.raw.audio42;
		} else if (tv.getId() == R.id.textView43) {
			idAudio = R.raw.audio43;
		} else if (tv.getId() == R.id.textView44) {
			idAudio = R.raw.audio44;
		} else if (tv.getId() == R.id.textView45) {
			idAudio = R.raw.audio45;
		}

		// Releases the previous player before creating the next one. This way only one clip plays
		// at a time, and a rapid series of taps does not pile up native players.
		if (sound != null) {
			sound.release();
		}
		// MediaPlayer.create returns null when the resource cannot be prepared. In that case
		// start() throws NullPointerException, which is caught and ignored so the tap does
		// nothing.
		sound = MediaPlayer.create(this, idAudio);
		try {
			sound.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			// Audio no encontrado
		}
	}
	
	@Override
	public void onDestroy() {
		// The ad view and the last sound are released before super.onDestroy, and only if they
		// were created.
		if (this.adView != null) {
			this.adView.destroy();
		}
		if (this.sound != null) {
			this.sound.release();
		}
		// super.onDestroy runs last, after the activity's own resources have been released.
		super.onDestroy();
	}
	
	/**
	 * The context menu shows the items of R.menu.main. The id-to-clip pairing here must match
	 * escuchar, and it also yields the file name used on external storage. An unmatched id gives
	 * audio1.mp3 and R.raw.audio1.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		getMenuInflater().inflate(R.menu.main, menu);
		String nombreAudio = "audio1.mp3";
		int idAudio = R.raw.audio1;

		TextView tv = ((TextView) view);
		if (tv.getId() == R.id.textView2) {
			nombreAudio = "audio2.mp3";
			idAudio = R.raw.audio2;
		} else if (tv.getId() == R.id.textView3) {
			nombreAudio = "audio3.mp3";
			idAudio = R.raw.audio3;
		} else if (tv.getId() == R.id.textView4) {
			nombreAudio = "audio4.mp3";
			idAudio = R.raw.audio4;
		} else if (tv.getId() == R.id.textView5) {
			nombreAudio = "audio5.mp3";
			idAudio = R.raw.audio5;
		} else if (tv.getId() == R.id.textView6) {
			nombreAudio = "audio6.mp3";
			idAudio = R.raw.audio6;
		} else if (tv.getId() == R.id.textView7) {
			nombreAudio = "audio7.mp3";
			idAudio = R.raw.audio7;
		} else if (tv.getId() == R.id.textView8) {
			nombreAudio = "audio8.mp3";
			idAudio = R.raw.audio8;
		} else if (tv.getId() == R.id.textView9) {
			nombreAudio = "audio9.mp3";
			idAudio = R.raw.audio9;
		} else if (tv.getId() == R.id.textView10) {
			nombreAudio = "audio10.mp3";
			idAudio = R.raw.audio10;
		} else if (tv.getId() == R.id.textView11) {
			nombreAudio = "audio11.mp3";
			idAudio = R.raw.audio11;
		} else if (tv.getId() == R.id.textView12) {
			nombreAudio = "audio12.mp3";
			idAudio = R.raw.audio12;
		} else if (tv.getId() == R.id.textView13) {
			nombreAudio = "audio13.mp3";
			idAudio = R.raw.audio13;
		} else if (tv.getId() == R.id.textView14) {
			nombreAudio = "audio14.mp3";
			idAudio = R.raw.audio14;
		} else if (tv.getId() == R.id.textView15) {
			nombreAudio = "audio15.mp3";
			idAudio = R.raw.audio15;
		} else if (tv.getId() == R.id.textView16) {
			nombreAudio = "audio16.mp3";
			idAudio = R.raw.audio16;
		} else if (tv.getId() == R.id.textView17) {
			nombreAudio = "audio17.mp3";
			idAudio = R.raw.audio17;
		} else if (tv.getId() == R.id.textView18) {
			nombreAudio = "audio18.mp3";
			idAudio = R.raw.audio18;
		} else if (tv.getId() == R.id.textView19) {
			nombreAudio = "audio19.mp3";
			idAudio = R.raw.audio19;
		} else if (tv.getId() == R.id.textView20) {
			nombreAudio = "audio20.mp3";
			idAudio = R.raw.audio20;
		} else if (tv.getId() == R.id.textView21) {
			nombreAudio = "audio21.mp3";
			idAudio = R.raw.audio21;
		} else if (tv.getId() == R.id.textView22) {
			nombreAudio = "audio22.mp3";
			idAudio = R.raw.audio22;
		} else if (tv.getId() == R.id.textView23) {
			nombreAudio = "audio23.mp3";
			idAudio = R.raw.audio23;
		} else if (tv.getId() == R.id.textView24) {
			nombreAudio = "audio24.mp3";
			idAudio = R.raw.audio24;
		} else if (tv.getId() == R.id.textView25) {
			nombreAudio = "audio25.mp3";
			idAudio = R.raw.audio25;
		} else if (tv.getId() == R.id.textView26) {
			nombreAudio = "audio26.mp3";
			idAudio = R.raw.audio26;
		} else if (tv.getId() == R.id.textView27) {
			nombreAudio = "audio27.mp3";
			idAudio = R.raw.audio27;
		} else if (tv.getId() == R.id.textView28) {
			nombreAudio = "audio28.mp3";
			idAudio = R.raw.audio28;
		} else if (tv.getId() == R.id.textView29) {
			nombreAudio = "audio29.mp3";
			idAudio = R.raw.audio29;
		} else if (tv.getId() == R.id.textView30) {
			nombreAudio = "audio30.mp3";
			idAudio = R.raw.audio30;
		} else if (tv.getId() == R.id.textView31) {
			nombreAudio = "audio31.mp3";
			idAudio = R.raw.audio31;
		} else if (tv.getId() == R.id.textView32) {
			nombreAudio = "audio32.mp3";
			idAudio = R.raw.audio32;
		} else if (tv.getId() == R.id.textView33) {
			nombreAudio = "audio33.mp3";
			idAudio = R.raw.audio33;
		} else if (tv.getId() == R.id.textView34) {
			nombreAudio = "audio34.mp3";
			idAudio = R.raw.audio34;
		} else if (tv.getId() == R.id.textView35) {
			nombreAudio = "audio35.mp3";
			idAudio = R.raw.audio35;
		} else if (tv.getId() == R.id.textView36) {
			nombreAudio = "audio36.mp3";
			idAudio = R.raw.audio36;
		} else if (tv.getId() == R.id.textView37) {
			nombreAudio = "audio37.mp3";
			idAudio = R.raw.audio37;
		} else if (tv.getId() == R.id.textView38) {
			nombreAudio = "audio38.mp3";
			idAudio = R.raw.audio38;
		} else if (tv.getId() == R.id.textView39) {
			nombreAudio = "audio39.mp3";
			idAudio = R.raw.audio39;
		} else if (tv.getId() == R.id.textView40) {
			nombreAudio = "audio40.mp3";
			idAudio = R.raw.audio40;
		} else if (tv.getId() == R.id.textView41) {
			nombreAudio = "audio41.mp3";
			idAudio = R.raw.audio41;
		} else if (tv.getId() == R.id.textView42) {
			nombreAudio = "audio42.mp3";
			idAudio = R.raw.audio42;
		} else if (tv.getId() == R.id.textView43) {
			nombreAudio = "audio43.mp3";
			idAudio = R.raw.audio43;
		} else if (tv.getId() == R.id.textView44) {
			nombreAudio = "audio44.mp3";
			idAudio = R.raw.audio44;
		} else if (tv.getId() == R.id.textView45) {
			nombreAudio = "audio45.mp3";
			idAudio = R.raw.audio45;
		}
		// onContextItemSelected receives only the MenuItem, so these two fields carry the choice
		// across. Each long press overwrites them, and the last menu opened decides which clip is
		// copied.
		this.nombreArchivoACompartir = nombreAudio;
		this.idArchivoACompartir = idAudio;
	}
	
	/**
	 * The copy to external storage runs before the switch for every item, default included. Share
	 * and the three assignment actions all read the file at /Yayo/<name>, so the copy must come
	 * first.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean retorno = true;
		// Copio el audio a la SD. If the copy fails, nothing is shared or registered and super
		// handles the item.
		if (!copySoundToSd(this.nombreArchivoACompartir, this.idArchivoACompartir)) {
			return super.onContextItemSelected(item);
		}
		
		// action_enviar shares the copied file. The other three known ids call setAs with the
		// matching AsignacionSonido. Unknown ids are passed to super, and its result is returned.
		switch (item.getItemId()) {
		case R.id.action_enviar:
			compartirArchivo(this.nombreArchivoACompartir);
			break;
		case R.id.action_notificacion:
			setAs(this.nombreArchivoACompartir, AsignacionSonido.NOTIFICACION);
			break;
		case R.id.action_ringtone:
			setAs(this.nombreArchivoACompartir, AsignacionSonido.RINGTONE);
			break;
		case R.id.action_alarm:
			setAs(this.nombreArchivoACompartir, AsignacionSonido.ALARMA);
			break;
		default:
			retorno = super.onContextItemSelected(item);
			break;
		}
		return retorno;
	}
	
	/**
	 * Comparte el archivo de audio copiado en la carpeta Yayo de la SD.
	 * @param nombreArchivo nombre del archivo a compartir
	 */
	public void compartirArchivo(String nombreArchivo) {
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/mp3");
			Uri recurso = Uri.parse("file://" + Environment.getExternalStorageDirectory() 
					+ "/Yayo/" + nombreArchivo);
			share.putExtra(Intent.EXTRA_STREAM, recurso);
			// createChooser lets the user pick the target app under the title "Enviar". Any
			// exception while building or starting the intent is printed and dropped, and nothing
			// is shown to the user.
			startActivity(Intent.createChooser(share, "Enviar"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asigna el audio como ringtone, notificación o alarma por defecto.
	 * @param nombreArchivo nombre del archivo en la SD
	 * @param tipoSonido tipo de sonido a asignar
	 */
	public void setAs(String nombreArchivo, AsignacionSonido tipoSonido) {
		// Builds the absolute path of the copied file again. The mkdirs call only creates the
		// folder and returns false if it already exists.
		File sdDir = new File(Environment.getExternalStorageDirectory() + "/Yayo");
		sdDir.mkdirs();
		File soundFile = new File(Environment.getExternalStorageDirectory() 
				+ "/Yayo", nombreArchivo);
		// Exactly one of IS_RINGTONE, IS_NOTIFICATION and IS_ALARM is true, chosen by tipoSonido.
		// IS_MUSIC is false, and TITLE comes from getAudioName, so this entry is registered only
		// for the chosen role and carries a readable name.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, this.getAudioName(nombreArchivo));
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.ARTIST, "yayo");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, tipoSonido == AsignacionSonido.RINGTONE);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, tipoSonido == AsignacionSonido.NOTIFICACION);
		values.put(MediaStore.Audio.Media.IS_ALARM, tipoSonido == AsignacionSonido.ALARMA);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// getContentUriForPath picks the MediaStore audio table for the storage volume that holds
		// the path, so the delete and insert below both go to the same table.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());

		// Borro entradas si existen
		try {
			// Removes every row already registered for this exact file path, so repeating an
			// assignment replaces the entry instead of adding a duplicate. The failure that the
			// existing catch comment describes is swallowed, and the insert still runs.
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { soundFile.getAbsolutePath() }
			);
		} catch (Exception e) {
			// Si no hay entradas continuo normalmente
		}

		// Agrego la nueva entrada
		Uri newUri = getContentResolver().insert(uri, values);
		// The Uri returned by insert becomes the system default for the chosen type. Each enum
		// value maps to one RingtoneManager type.
		if (tipoSonido == AsignacionSonido.RINGTONE) {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
		} else if (tipoSonido == AsignacionSonido.NOTIFICACION) {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
		} else if (tipoSonido == AsignacionSonido.ALARMA) {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
		}
	}
	
	/**
	 * Copia el recurso de audio a la carpeta Yayo de la SD.
	 * @param nombreArchivo nombre del archivo destino
	 * @param id ID del recurso raw
	 * @return true si el archivo quedó copiado entero
	 */
	public boolean copySoundToSd(String nombreArchivo, int id) {
	    // Copies raw resource id to <external storage>/Yayo/nombreArchivo, overwriting any
	    // existing file. It reads in 1024-byte chunks and stops when read returns 0 or -1. Both
	    // streams are closed whether or not the copy succeeds, and it returns false when any step
	    // fails.
	    try {
	    	// The folder is created before the stream is opened because FileOutputStream cannot
	    	// create missing parent directories.
	    	File sdDir = new File(Environment.getExternalStorageDirectory() + "/Yayo");
			sdDir.mkdirs();
	        String outFileName = Environment.getExternalStorageDirectory() + "/Yayo/" + nombreArchivo;
	        // try-with-resources closes the output stream first, then the input stream. An
	        // exception in either one reaches the outer catch and makes the method return false.
	        try (InputStream myInput = getResources().openRawResource(id);
	        		OutputStream myOutput = new FileOutputStream(outFileName)) {
	        	byte[] buffer = new byte[1024];
	        	int length;
	        	while ((length = myInput.read(buffer)) > 0){
	        		myOutput.write(buffer, 0, length);
	        	}
	        	myOutput.flush();
	        }
	        // Reached only after every chunk has been written and flushed without an exception.
	        return true;
	    } catch (Exception e) {
	        // Ignoro el error
	        return false;
	    }
	}
	
	/**
	 * Devuelve el título del audio según el nombre del archivo.
	 * @param nombreAudio nombre del archivo de audio
	 * @return título del audio
	 */
	public String getAudioName(String nombreAudio) {
		// Maps a file name produced by onCreateContextMenu to the title stored in MediaStore.
		// Names are compared with equals, and any name not listed, audio1.mp3 included, keeps this
		// first title.
		String retorno = "El clítoris";
		
		if (nombreAudio.equals("audio2.mp3")) {
			retorno = "Suegra";
		} else if (nombreAudio.equals("audio3.mp3")) {
			retorno = "Bill Gates";
		} else if (nombreAudio.equals("audio4.mp3")) {
			retorno = "Mientras dormías";
		} else if (nombreAudio.equals("audio5.mp3")) {
			retorno = "La cabeza";
		} else if (nombreAudio.equals("audio6.mp3")) {
			retorno = "El 69";
		} else if (nombreAudio.equals("audio7.mp3")) {
			retorno = "Reyes magos";
		} else if (nombreAudio.equals("audio8.mp3")) {
			retorno = "El cana";
		} else if (nombreAudio.equals("audio9.mp3")) {
			retorno = "El capitán";
		} else if (nombreAudio.equals("audio10.mp3")) {
			retorno = "68 Km";
		} else if (nombreAudio.equals("audio11.mp3")) {
			retorno = "El marinero";
		} else if (nombreAudio.equals("audio12.mp3")) {
			retorno = "El payaso";
		} else if (nombreAudio.equals("audio13.mp3")) {
			retorno = "El El peluguero";
		} else if (nombreAudio.equals("audio14.mp3")) {
			retorno = "El veneno";
		} else if (nombreAudio.equals("audio15.mp3")) {
			retorno = "Es al pedo empujar";
		} else if (nombreAudio.equals("audio16.mp3")) {
			retorno = "Seguí boludo";
		} else if (nombreAudio.equals("audio17.mp3")) {
			retorno = "Dos gaseosas";
		} else if (nombreAudio.equals("audio18.mp3")) {
			retorno = "La naranja";
		} else if (nombreAudio.equals("audio19.mp3")) {
			retorno = "La regla";
		} else if (nombreAudio.equals("audio20.mp3")) {
			retorno = "La tarasca";
		} else if (nombreAudio.equals("audio21.mp3")) {
			retorno = "Las mujeres y los libros";
		} else if (nombreAudio.equals("audio22.mp3")) {
			retorno = "Lo nuestro no va más";
		} else if (nombreAudio.equals("audio23.mp3")) {
			retorno = "Me hice trolo";
		} else if (nombreAudio.equals("audio24.mp3")) {
			retorno = "Cuando tomás mate";
		} else if (nombreAudio.equals("audio25.mp3")) {
			retorno = "Putos sobran";
		} else if (nombreAudio.equals("audio26.mp3")) {
			retorno = "El camello";
		} else if (nombreAudio.equals("audio27.mp3")) {
			retorno = "Siete mesino";
		} else if (nombreAudio.equals("audio28.mp3")) {
			retorno = "Ardor en el pecho";
		} else if (nombreAudio.equals("audio29.mp3")) {
			retorno = "Topo perezoso";
		} else if (nombreAudio.equals("audio30.mp3")) {
			retorno = "Vomitó";
		} else if (nombreAudio.equals("audio31.mp3")) {
			retorno = "Monjas enanas";
		} else if (nombreAudio.equals("audio32.mp3")) {
			retorno = "Arañita";
		} else if (nombreAudio.equals("audio33.mp3")) {
			retorno = "Trompita";
		} else if (nombreAudio.equals("audio34.mp3")) {
			retorno = "In vitro";
		} else if (nombreAudio.equals("audio35.mp3")) {
			retorno = "Los huevos";
		} else if (nombreAudio.equals("audio36.mp3")) {
			retorno = "El 99";
		} else if (nombreAudio.equals("audio37.mp3")) {
			retorno = "Citroen 3CV";
		} else if (nombreAudio.equals("audio38.mp3")) {
			retorno = "Del forro";
		} else if (nombreAudio.equals("audio39.mp3")) {
			retorno = "Arvejas";
		} else if (nombreAudio.equals("audio40.mp3")) {
			retorno = "Como una heladera";
		} else if (nombreAudio.equals("audio41.mp3")) {
			retorno = "El mozo";
		} else if (nombreAudio.equals("audio42.mp3")) {
			retorno = "Enrulados";
		} else if (nombreAudio.equals("audio43.mp3")) {
			retorno = "Sábana";
		} else if (nombreAudio.equals("audio44.mp3")) {
			retorno = "Filo de sartén";
		} else if (nombreAudio.equals("audio45.mp3")) {
			retorno = "Lesbiana indecisa";
		}
		
		return retorno;
	}
	
	/**
	 * Starts the analytics session for this activity after the framework's own onStart work.
	 */
	@Override
    public void onStart() {
      super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
      // Stops the analytics session and pairs with activityStart in onStart, so each visible
      // period of the activity is tracked once.
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
	
	/**
	 * The three roles setAs can assign. Each value selects which MediaStore flag is true and which
	 * RingtoneManager default is replaced.
	 */
	private enum AsignacionSonido{
		RINGTONE, NOTIFICACION, ALARMA;
	}

}

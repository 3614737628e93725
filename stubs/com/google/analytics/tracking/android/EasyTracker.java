// Stand-in for Google Analytics v3's EasyTracker: no registry serves that SDK. It sends nothing
// and only keeps which activity started and stopped last.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Registro de inicio y fin de las actividades.
 */
public class EasyTracker {

	/** Única instancia compartida */
	private static EasyTracker instancia;

	/** Última actividad iniciada */
	private Activity iniciada;
	/** Última actividad detenida */
	private Activity detenida;

	/**
	 * @param contexto contexto de la app
	 * @return la instancia compartida
	 */
	public static synchronized EasyTracker getInstance(Context contexto) {
		// The context is ignored here, while the Analytics v3 EasyTracker reads its settings from
		// the app's resources.
		if (instancia == null) {
			instancia = new EasyTracker();
		}
		return instancia;
	}

	/**
	 * @param actividad actividad que se inicia
	 */
	public void activityStart(Activity actividad) {
		// Only remembers the activity; Analytics v3 also sends a screen hit here.
		this.iniciada = actividad;
	}

	/**
	 * @param actividad actividad que se detiene
	 */
	public void activityStop(Activity actividad) {
		this.detenida = actividad;
	}

	/**
	 * @return última actividad iniciada, o null
	 */
	public Activity getIniciada() {
		return this.iniciada;
	}

	/**
	 * @return última actividad detenida, o null
	 */
	public Activity getDetenida() {
		return this.detenida;
	}
}

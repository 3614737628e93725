// Stand-in for the AdMob SDK's AdSize: no registry serves that SDK. Only the size the app uses.
package com.google.ads;

/**
 * Tamaño de un banner, en dp.
 */
public class AdSize {

	/** Banner estándar de 320x50 dp */
	public static final AdSize BANNER = new AdSize(320, 50);

	/** Ancho en dp */
	private final int ancho;
	/** Alto en dp */
	private final int alto;

	private AdSize(int ancho, int alto) {
		this.ancho = ancho;
		this.alto = alto;
	}

	/**
	 * @return ancho en dp
	 */
	public int getWidth() {
		return this.ancho;
	}

	/**
	 * @return alto en dp
	 */
	public int getHeight() {
		return this.alto;
	}
}

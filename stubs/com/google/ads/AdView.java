// Stand-in for the AdMob SDK's AdView, an ad service that is not rebuilt here. It shows no ad and
// contacts nothing: it takes the banner's space and keeps what the activity asked of it.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Espacio vacío del tamaño del banner.
 */
public class AdView extends View {

	/** Tamaño del banner */
	private final AdSize tamanio;
	/** Último pedido de anuncio recibido */
	private AdRequest pedido;
	/** Si el banner fue destruido */
	private boolean destruido;

	/**
	 * @param actividad actividad que muestra el banner
	 * @param tamanio tamaño del banner
	 * @param idUnidad ID de la unidad de anuncios, sin uso aquí
	 */
	public AdView(Activity actividad, AdSize tamanio, String idUnidad) {
		super(actividad);
		this.tamanio = tamanio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float densidad = getResources().getDisplayMetrics().density;
		setMeasuredDimension(
				resolveSize(Math.round(this.tamanio.getWidth() * densidad), widthMeasureSpec),
				resolveSize(Math.round(this.tamanio.getHeight() * densidad), heightMeasureSpec));
	}

	/**
	 * Guarda el pedido; no se carga ningún anuncio.
	 * @param pedido pedido de anuncio
	 */
	public void loadAd(AdRequest pedido) {
		this.pedido = pedido;
	}

	/**
	 * Marca el banner como destruido.
	 */
	public void destroy() {
		// Only sets the flag; the SDK's AdView.destroy releases its ad resources, and this one
		// frees nothing.
		this.destruido = true;
	}

	/**
	 * @return último pedido recibido por loadAd, o null
	 */
	public AdRequest getPedido() {
		return this.pedido;
	}

	/**
	 * @return si destroy fue llamado
	 */
	public boolean isDestruido() {
		return this.destruido;
	}
}

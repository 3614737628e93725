// Stand-in for the AdMob SDK's AdRequest: no registry serves that SDK. It carries nothing.
package com.google.ads;

/**
 * Pedido de un anuncio.
 */
public class AdRequest {
}

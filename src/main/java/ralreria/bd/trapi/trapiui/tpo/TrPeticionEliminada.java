/*
 * Pairs the hashPeticion string with an eliminada flag, starting as null and false, and reads and
 * writes both through plain accessors.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

public class TrPeticionEliminada implements Serializable{
	private static final long serialVersionUID = -1863223703229956911L;
	
	private String hashPeticion = null;
	private boolean eliminada = false;
	
	public String getHashPeticion() {
		return this.hashPeticion;
	}
	public void setHashPeticion(String hashPeticion) {
		this.hashPeticion = hashPeticion;
	}
	public boolean isEliminada() {
		return this.eliminada;
	}
	public void setEliminada(boolean eliminada) {
		this.eliminada = eliminada;
	}	

}

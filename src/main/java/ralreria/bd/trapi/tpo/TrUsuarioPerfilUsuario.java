package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Tipo de objeto que representa la relación entre perfiles y usuarios.
 */
public class TrUsuarioPerfilUsuario implements Serializable,Cloneable{

	private static final long serialVersionUID = 5376114496261114399L;

	/** perfil. */
	private TrPerfilUsuario PERFILUSU = null;

	/** Usuario. */
	private TrUsuario USUARIO = null;

	/** campo que representa REFPERFILUSU. */
	public static final Campo CAMPO_REFPERFILUSU = new CampoSimple("TR_USUARIOS_X_PERFILES_USUARIO.PEUS_X_PEUS", TipoCampo.TIPO_NUMBER);

	/** campo que representa USUARIO. */
	public static final Campo CAMPO_USUARIO = new CampoSimple("TR_USUARIOS_X_PERFILES_USUARIO.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);


	/**
	* Establece el perfil de usuario.
	* @param perfilusu El perfil de usuario a establecer
	*/
	public void setPERFILUSU(TrPerfilUsuario perfilusu) {
		PERFILUSU = perfilusu;
	}

	/**
	 * Establece el código del perfil de usuario.
	 * @param refperfilusu El código del perfil de usuario a establecer.
	 */
	public void setREFPERFILUSU(TpoPK refperfilusu) {
		// Creates an empty TrPerfilUsuario on first use, so the profile key can be set on its own.
		// Later calls change the profile already held, including one passed in through
		// setPERFILUSU.
		if (PERFILUSU == null) PERFILUSU = new TrPerfilUsuario();
		this.PERFILUSU.setREFPERFILUSU(refperfilusu);
	}

	/**
	 * Obtiene el perfil de usuario.
	 * @return Devuelve el perfil de usuario.
	 */
	public TrPerfilUsuario getPERFILUSU() {
		return PERFILUSU;
	}

	/**
	 * Establece el usuario.
	 * @param usuario El usuario a establecer
	 */
	public void setUSUARIO(TrUsuario usuario) {
		USUARIO = usuario;
	}

	/**
	 * Estable el codUsuario asginado al perfil.
	 * @param codusuario El codUsuario a establecer.
	 */
	public void setCODUSUARIO(String codusuario) {
		// Uses the same lazy creation for the user; the code is written into whatever TrUsuario is
		// already held.
		if (USUARIO == null) USUARIO = new TrUsuario();
		this.USUARIO.setCODUSUARIO(codusuario);
	}

	/**
	 * Obtiene el usuario.
	 * @return Devuelve el usuario.
	 */
	public TrUsuario getUSUARIO() {
		return USUARIO;
	}

	/**
	 * Copia el objeto.
	 *
	 * @return Copia del objeto.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;
		try{
			// Makes a shallow copy, then replaces the profile and the user with their own clones
			// so the copy does not share them.
			obj=super.clone();
			if (PERFILUSU!=null)((TrUsuarioPerfilUsuario)obj).setPERFILUSU((TrPerfilUsuario)PERFILUSU.clone());
			if (this.USUARIO!=null)((TrUsuarioPerfilUsuario)obj).setUSUARIO((TrUsuario)this.USUARIO.clone());
		}catch(CloneNotSupportedException ex){
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * Comprueba si el objeto es igual al parametro.
	 * @param o Objeto para realizar la comparación.
	 * @return true, si son iguales
	 */
	public boolean equals(Object o){
		TrUsuarioPerfilUsuario obj=null;
		if(o instanceof TrUsuarioPerfilUsuario){
			obj=(TrUsuarioPerfilUsuario)o;
			// Both the profile and the user must match, with two nulls counting as equal.
			if(obj==null){return false;}

			if (PERFILUSU==null){if (obj.PERFILUSU!=null){return false;}}
			else if (!PERFILUSU.equals(obj.PERFILUSU)){return false;}

			if (USUARIO==null){if (obj.USUARIO!=null){return false;}}
			else if (!USUARIO.equals(obj.USUARIO)){return false;}

			return true;
		}
		return false;
	}

	/**
	 * Obtiene el string con los valores del objeto.
	 * @return Devuelve el los datos del objeto.
	 */
	public String toString(){
		return new StringBuffer().append(PERFILUSU).append(" / ").
				   append(this.USUARIO).toString();
	}

	/**
	 * Obtiene el hash del identificador de usuario.
	 * @return Devuelve el código hash.
	 */
	public int hashCode(){
		// The hash uses only USUARIO, while equals compares both fields. A constant is used
		// when USUARIO is null.
		return USUARIO != null ? USUARIO.hashCode():0;
	}

}

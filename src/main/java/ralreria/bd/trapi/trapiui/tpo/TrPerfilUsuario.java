/*
 * Holds one TR_PERFILES_USUARIOS row for the UI: a TpoPK key, a name, a description and the linked
 * TrSistema. The Campo constants name this table's columns and the GN_SISTEMAS code and
 * description columns. Callers fill it through the setters, with setREFSTMA creating the system
 * object on demand, then read it back, copy it with clone, or render it with toXML or toXMLId.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Class de UI del acceso a la tabla TR_PERFILES_USUARIOS
 * 
 */


public class TrPerfilUsuario implements Serializable, Cloneable {
	private static final long serialVersionUID = -538629348679353030L;
	private TpoPK REFPERFILUSU = null;
	private String NOMBRE = null;
	private String DESCRIPCION = null;
	private TrSistema STMA = null;
 
	/**
	 * Each constant pairs a qualified column name with its column type; the last two point at
	 * GN_SISTEMAS, not at this table.
	 */
	public static final Campo CAMPO_REFPERFILUSU = new CampoSimple ("TR_PERFILES_USUARIOS.X_PEUS",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBRE = new CampoSimple ("TR_PERFILES_USUARIOS.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple ("TR_PERFILES_USUARIOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFSTMA = new CampoSimple ("TR_PERFILES_USUARIOS.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_CODSTMA = new CampoSimple ("GN_SISTEMAS.C_SISTEMA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCSTMA = new CampoSimple ("GN_SISTEMAS.D_SISTEMA",TipoCampo.TIPO_VARCHAR2);


	public TpoPK getREFPERFILUSU() {
		return REFPERFILUSU;
	}
	public void setREFPERFILUSU(TpoPK refperfilusu) {
		REFPERFILUSU = refperfilusu;
	}
	
	public TrSistema getSTMA() {
		return STMA;
	}
	public void setSTMA(TrSistema stma) {
		STMA = stma;
	}
	/**
	 * Creates an empty TrSistema only when none is held, so an existing one keeps its other fields
	 * and just gets the new key; an object passed earlier to setSTMA is changed in place.
	 */
	public void setREFSTMA(TpoPK refstma) {
		if (STMA == null)
			STMA = new TrSistema();
		STMA.setREFSTMA(refstma);
	}

	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}	
	public String getNOMBRE() {
		return NOMBRE;
	}	
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}	
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}	
	
	/*
	 * Deep clone
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			// super.clone copies references only, so the key and system are replaced below with
			// their own clones; the strings can stay shared because they are immutable.
			obj = super.clone();
			if (REFPERFILUSU != null) {
				((TrPerfilUsuario) obj).setREFPERFILUSU((TpoPK)REFPERFILUSU.clone());
			}
			if (STMA != null) {
				((TrPerfilUsuario) obj).setSTMA((TrSistema)STMA.clone());
			}
		} catch (CloneNotSupportedException ex) {
			// If a nested clone throws after super.clone, the copy is still returned, with the
			// fields not yet replaced still shared with this object.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}	
	
	public String toXML() {
		StringBuffer strXML = new StringBuffer("");
		// Without a name or a key no element is built and null is returned; for example, key 7,
		// name A&B and no description give <PERFIL_USUARIO id='7' nombre='A&amp;B'/>.
		if (NOMBRE == null || REFPERFILUSU == null)
			return null;
		strXML.append("<PERFIL_USUARIO id='" + REFPERFILUSU.getPkVal().longValue() + "' nombre='" + escaparXML(NOMBRE) + "'");
		if (DESCRIPCION != null)
			strXML.append(" descripcion='" + escaparXML(DESCRIPCION) + "'");
		strXML.append("/>");
		return strXML.toString();
	}

	/**
	 * Escapa los caracteres especiales de XML en un valor de atributo
	 */
	private static String escaparXML(String s) {
		// The ampersand is replaced first so the & in the entities added by the later replacements
		// is not escaped again; if it came last, < would end up as &amp;lt;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
	public String toXMLId() {
		if (REFPERFILUSU == null)
			return null;
		return "<PERFIL_USUARIO_ID id='" + REFPERFILUSU.getPkVal().longValue() + "'/>";
	}

	/**
	 * Two profiles are equal only when all four fields match, a null matching only a null; the
	 * system is compared with TrSistema.equals.
	 */
	public boolean equals(Object o) {
		TrPerfilUsuario obj = null;
		if (o instanceof TrPerfilUsuario) {
			obj = (TrPerfilUsuario)o;
			if (obj == null)
				return false;
			if (REFPERFILUSU == null) {
				if (obj.REFPERFILUSU != null)
					return false;
			} else if (!REFPERFILUSU.equals(obj.REFPERFILUSU))
				return false;
			if (NOMBRE == null) {
				if (obj.NOMBRE != null)
					return false;
			} else if (!NOMBRE.equals(obj.NOMBRE))
				return false;
			if (DESCRIPCION == null) {
				if (obj.DESCRIPCION != null)
					return false;
			} else if (!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;
			if (STMA == null) {
				if (obj.STMA != null)
					return false;
			} else if (!STMA.equals(obj.STMA))
				return false;
			return true;
		}
		return false;
	}

	public String toString() {
		return 
			REFPERFILUSU + " / " +
			NOMBRE + " / " +
			DESCRIPCION + " / " +
			STMA;
	}

	/**
	 * The hash uses only the key; without a key it is 0.
	 */
	public int hashCode() {
		return REFPERFILUSU != null ? REFPERFILUSU.hashCode() : 0;
	}
}

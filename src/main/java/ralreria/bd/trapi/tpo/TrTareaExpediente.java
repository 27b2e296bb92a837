/*
 * Holds one row of TR_TAREAS_EXPEDIENTE as a mutable bean. Keys are TpoPK values, the linked block
 * and user are nested objects, dates are Timestamps, and state, flag and notes are strings. The
 * static Campo constants pair each property with its table-qualified column name and column type.
 * A nested object can be set whole, or created on demand when only its key or code is given.
 * equals compares every field, hashCode reads only the task key, and clone makes its own copies of
 * the nested objects and keys.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase TrTareaExpediente.
 *
 */

public class TrTareaExpediente implements Serializable, Cloneable {
	private static final long serialVersionUID = 1721891037762354908L;
	/**
	 * Task key; the only field hashCode reads, so two instances with the same key always land in
	 * the same hash bucket.
	 */
	private TpoPK REFTAREAEXP = null;
    private TpoPK REFEXPEDIENTE = null;
    /**
     * Filled either whole through setBLOQUEPER or created empty by setREFBLOQUEPER, which then
     * sets only its key.
     */
    private TrBloquePermitido BLOQUEPER = null;
    private TpoPK REFEXPFASE = null;
    /**
     * Filled either whole through setUSUARIO or created empty by setCODUSUARIO, which then sets
     * only its code.
     */
    private TrUsuario USUARIO = null;
    /**
     * The Timestamp fields are not copied by clone, so an original and its clone hold the same
     * Timestamp instances.
     */
    private Timestamp FECHACOMIENZO = null;
    private String ESTADO = null;
    private String INFORMADO = null;
    private Timestamp FECHALIMITE = null;
    private Timestamp FECHAFIN = null;
    private String OBSERVACIONES = null;

    /**
     * Each constant names a column as TABLE.COLUMN together with its TipoCampo type, and pairs
     * with the property of the same suffix.
     */
    public final static Campo CAMPO_REFTAREAEXP = new CampoSimple("TR_TAREAS_EXPEDIENTE.X_TAEX",TipoCampo.TIPO_NUMBER);
    public final static Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_TAREAS_EXPEDIENTE.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
    /**
     * Declared as a NUMBER key column, although the matching field holds a whole
     * TrBloquePermitido; it lines up with setREFBLOQUEPER, which takes only the key.
     */
    public final static Campo CAMPO_REFBLOQUEPER = new CampoSimple("TR_TAREAS_EXPEDIENTE.BLPE_X_BLPE",TipoCampo.TIPO_NUMBER);
    public final static Campo CAMPO_REFEXPFASE = new CampoSimple("TR_TAREAS_EXPEDIENTE.EXEF_X_EXEF",TipoCampo.TIPO_NUMBER);
    /**
     * A VARCHAR2 column, matching the String taken by setCODUSUARIO rather than the nested
     * TrUsuario.
     */
    public final static Campo CAMPO_USUARIO = new CampoSimple("TR_TAREAS_EXPEDIENTE.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
    public final static Campo CAMPO_FECHACOMIENZO = new CampoSimple("TR_TAREAS_EXPEDIENTE.F_COMIENZO",TipoCampo.TIPO_DATE);
    public final static Campo CAMPO_ESTADO = new CampoSimple("TR_TAREAS_EXPEDIENTE.V_ESTADO",TipoCampo.TIPO_VARCHAR2);
    public final static Campo CAMPO_INFORMADO = new CampoSimple("TR_TAREAS_EXPEDIENTE.L_INFORMADO",TipoCampo.TIPO_VARCHAR2);
    public final static Campo CAMPO_FECHALIMITE = new CampoSimple("TR_TAREAS_EXPEDIENTE.F_LIMITE",TipoCampo.TIPO_DATE);
    public final static Campo CAMPO_FECHAFIN = new CampoSimple("TR_TAREAS_EXPEDIENTE.F_FINALIZACION",TipoCampo.TIPO_DATE);
    public final static Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_TAREAS_EXPEDIENTE.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);

/**
 * Constructor de la clase TrTareaExpediente.
 *
 */

    public TrTareaExpediente () {
    }

   public TpoPK getREFTAREAEXP() {
      return REFTAREAEXP;
   }

   public void setREFTAREAEXP(TpoPK reftareaexp) {
      REFTAREAEXP = reftareaexp;
   }

    public TpoPK getREFEXPEDIENTE() {
        return REFEXPEDIENTE;
    }

    public void setREFEXPEDIENTE(TpoPK refexpediente) {

        REFEXPEDIENTE = refexpediente;
    }

    public TrBloquePermitido getBLOQUEPER() {
      return BLOQUEPER;
    }
    public void setREFBLOQUEPER(TpoPK refbloqueper) {
      // Creates an empty block first, so that setting a key on an instance without a block does
      // not throw NullPointerException.
      if (BLOQUEPER == null)
         BLOQUEPER = new TrBloquePermitido();
      // Changes the existing block in place. If the same TrBloquePermitido was also given to
      // another instance through setBLOQUEPER, that instance sees the new key too.
      BLOQUEPER.setREFBLOQUEPER(refbloqueper);
    }
    public void setBLOQUEPER(TrBloquePermitido bloqueper) {
      BLOQUEPER = bloqueper;
   }
   public TpoPK getREFEXPFASE() {
      return REFEXPFASE;
   }

   public void setREFEXPFASE(TpoPK refexpfase) {

      REFEXPFASE = refexpfase;
   }


    public TrUsuario getUSUARIO() {
      return USUARIO;
    }

   public void setCODUSUARIO (String codusuario) {
       // Creates an empty user on demand, so the code can be set before any TrUsuario exists.
       if (USUARIO == null)
         USUARIO = new TrUsuario();
      // Writes into the current user object rather than replacing it, so any other holder of that
      // same TrUsuario sees the change.
      USUARIO.setCODUSUARIO(codusuario);
   }

   public void setUSUARIO (TrUsuario usuario) {
      USUARIO = usuario;
   }

   public Timestamp getFECHACOMIENZO() {
      return FECHACOMIENZO;
   }

   public void setFECHACOMIENZO(Timestamp fechacomienzo) {

      FECHACOMIENZO = fechacomienzo;
   }

   public String getESTADO() {
      return ESTADO;
   }

   public void setESTADO(String estado) {

      ESTADO = estado;
   }

   public String getINFORMADO() {
      return INFORMADO;
   }

   public void setINFORMADO(String informado) {

      INFORMADO = informado;
   }

   public Timestamp getFECHALIMITE() {
      return FECHALIMITE;
   }

   public void setFECHALIMITE(Timestamp fechalimite) {

      FECHALIMITE = fechalimite;
   }

   public Timestamp getFECHAFIN() {
      return FECHAFIN;
   }

   public void setFECHAFIN(Timestamp fechafin) {

      FECHAFIN = fechafin;
   }

   public String getOBSERVACIONES() {
      return OBSERVACIONES;
   }

   public void setOBSERVACIONES(String observaciones) {

      OBSERVACIONES = observaciones;
   }

/**
 * Este método compara un objeto TrTareaExpediente con otro y devuelve verdadero si ambos son iguales.
 *
 * @param o Objeto de tipo TrTareaExpediente.
 * @return boolean true si el objeto tiene los mismos valores que otro objeto TrTareaExpediente.
 */
   public boolean equals(Object o) {
    	TrTareaExpediente obj= null;
    	// A null argument fails instanceof, and the method then returns false at the final return;
    	// subclass instances pass this check.
    	if (o instanceof TrTareaExpediente) {
    		obj= (TrTareaExpediente) o;
        if (obj == null) {
            return false;
        }
        // Each block treats two nulls as equal, rejects a null on one side only, and otherwise
        // defers to the field's own equals. The first mismatch returns at once.
        if (REFTAREAEXP == null) {
            if (obj.REFTAREAEXP != null) {
                return false;
            }
        } else if (!REFTAREAEXP.equals(obj.REFTAREAEXP)) {
            return false;
        }
        if (REFEXPEDIENTE == null) {
            if (obj.REFEXPEDIENTE != null) {
                return false;
            }
        } else if (!REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) {
            return false;
        }
        // Nested objects are compared through TrBloquePermitido.equals and TrUsuario.equals, so
        // their rules decide equality here.
        if (BLOQUEPER == null) {
            if (obj.BLOQUEPER != null) {
                return false;
            }
        } else if (!BLOQUEPER.equals(obj.BLOQUEPER)) {
            return false;
        }
        if (REFEXPFASE == null) {
            if (obj.REFEXPFASE != null) {
                return false;
            }
        } else if (!REFEXPFASE.equals(obj.REFEXPFASE)) {
            return false;
        }
        if (USUARIO == null) {
            if (obj.USUARIO != null) {
                return false;
            }
        } else if (!USUARIO.equals(obj.USUARIO)) {
            return false;
        }
        if (FECHACOMIENZO == null) {
            if (obj.FECHACOMIENZO != null) {
                return false;
            }
        } else if (!FECHACOMIENZO.equals(obj.FECHACOMIENZO)) {
            return false;
        }
        if (ESTADO == null) {
            if (obj.ESTADO != null) {
                return false;
            }
        } else if (!ESTADO.equals(obj.ESTADO)) {
            return false;
        }
        if (INFORMADO == null) {
            if (obj.INFORMADO != null) {
                return false;
            }
        } else if (!INFORMADO.equals(obj.INFORMADO)) {
            return false;
        }
        if (FECHALIMITE == null) {
            if (obj.FECHALIMITE != null) {
                return false;
            }
        } else if (!FECHALIMITE.equals(obj.FECHALIMITE)) {
            return false;
        }
        if (FECHAFIN == null) {
            if (obj.FECHAFIN != null) {
                return false;
            }
        } else if (!FECHAFIN.equals(obj.FECHAFIN)) {
            return false;
        }
        if (OBSERVACIONES == null) {
            if (obj.OBSERVACIONES != null) {
                return false;
            }
        } else if (!OBSERVACIONES.equals(obj.OBSERVACIONES)) {
            return false;
        }
       	// Reached only when all eleven fields match. For example, two instances with the same key
       	// but ESTADO values of "A" and "B" are unequal, yet they share a hash.
       	return true;
    	}
    	return false;
    }


/**
 * Este método clona un objeto TrTareaExpediente. Si uno de sus objetos miembro es otro objeto, también lo clona.
 *
 * @return Object objeto TrTareaExpediente.
 * @throws CloneNotSupportedException Si el objeto no soporta la función.
 */
    public Object clone () throws CloneNotSupportedException {
        Object obj = null;
        try {
            // super.clone copies every field reference. The steps below replace the nested objects
            // and keys with copies of their own, so later setREFBLOQUEPER or setCODUSUARIO calls
            // on the clone leave the original untouched.
            obj = super.clone();
            // Null members are skipped, so they stay null in the copy and clone is never called on
            // null.
            if (BLOQUEPER != null)
				((TrTareaExpediente)obj).setBLOQUEPER((TrBloquePermitido)BLOQUEPER.clone());
            if (USUARIO != null)
				((TrTareaExpediente)obj).setUSUARIO((TrUsuario)USUARIO.clone());
	    if (REFEXPEDIENTE != null)
		((TrTareaExpediente)obj).setREFEXPEDIENTE((TpoPK)REFEXPEDIENTE.clone());
			if (REFEXPFASE != null)
				((TrTareaExpediente)obj).setREFEXPFASE((TpoPK)REFEXPFASE.clone());
			if (REFTAREAEXP != null)
				((TrTareaExpediente)obj).setREFTAREAEXP((TpoPK)REFTAREAEXP.clone());
        } catch (CloneNotSupportedException ex) {
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

/**
 * Este método convierte un objeto TrTareaExpediente en un String.
 *
 * @return String el objeto TrTareaExpediente convertido en String.
 */

    public String toString () {
        // Joins all eleven fields in declaration order with " / ". StringBuffer.append(Object)
        // writes "null" for an empty field, so a fresh instance prints eleven "null" entries.
        return new StringBuffer().append(REFTAREAEXP).append(" / ").append(REFEXPEDIENTE).append(" / ").append(BLOQUEPER).append(" / ").append(REFEXPFASE).append(" / ").append(USUARIO).append(" / ").append( FECHACOMIENZO).append(" / ").append(ESTADO).append(" / ").append(INFORMADO).append(" / ").append(FECHALIMITE).append(" / ").append(FECHAFIN).append(" / ").append(OBSERVACIONES).toString();
    }

/**
 * Este método devuelve el hash de la clave primaria de un objeto TrTareaExpediente.
 *
 * @return int el hash de REFTAREAEXP.
 */

    public int hashCode() {
    	// Without a key, a constant is used so that equal objects share a hash.
    	return REFTAREAEXP!=null?REFTAREAEXP.hashCode():0;
    	}
}

/*
 * Holds a reduced view of a variable with only its key, name and description. Its Campo constants
 * are qualified by the table name TR_VARIABLES rather than by an alias. Equality compares all
 * three fields null-safely, clone deep-copies the key, and the hash uses the key alone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrVariableDocExp implements Serializable, Cloneable {
    private static final long     serialVersionUID     = 5697270109128448768L;
    private TpoPK                 REFVARIABLE          = null;
    private String                NOMBRE               = null;
    private String                DESCRIPCION          = null;
    /**
     * Qualified with the table's own name, unlike the V alias in TrVariable, so they fit a query
     * that refers to the table without an alias.
     */
    public static final Campo     CAMPO_REFVARIABLE    = new CampoSimple("TR_VARIABLES.X_VARI",       TipoCampo.TIPO_NUMBER);
    public static final Campo     CAMPO_NOMBRE         = new CampoSimple("TR_VARIABLES.C_NOMBRE",     TipoCampo.TIPO_VARCHAR2);
    public static final Campo     CAMPO_DESCRIPCION    = new CampoSimple("TR_VARIABLES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

    public TpoPK getREFVARIABLE() {
        return REFVARIABLE;
    }

    public void setREFVARIABLE(TpoPK refvariable) {
        REFVARIABLE = refvariable;
    }

    public String getNOMBRE() {
        return NOMBRE;
    }

    public void setNOMBRE(String nombre) {
        NOMBRE = nombre;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setDESCRIPCION(String descripcion) {
        DESCRIPCION = descripcion;
    }

    @Override
    public boolean equals(Object o) {
        TrVariableDocExp obj=null;
        if(o instanceof TrVariableDocExp)
        {
          obj = (TrVariableDocExp)o;
          if(obj==null)
            return false;
          if(REFVARIABLE==null){
            if(obj.REFVARIABLE!=null) return false;
          }
          else if(!REFVARIABLE.equals(obj.REFVARIABLE)) return false;
          if(NOMBRE==null){
            if(obj.NOMBRE!=null) return false;
          }
          else if(!NOMBRE.equals(obj.NOMBRE)) return false;
          if(DESCRIPCION==null){
            if(obj.DESCRIPCION!=null) return false;
          }
          else if(!DESCRIPCION.equals(obj.DESCRIPCION)) return false;
          return true;
        }
        else
          return false;
    }

    /**
     * Only the key is cloned, because name and description are immutable strings and can stay
     * shared. If super.clone throws, the message is printed and null is returned.
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try
        {
          obj = super.clone();
          if(REFVARIABLE!=null) ((TrVariableDocExp)obj).setREFVARIABLE((TpoPK)REFVARIABLE.clone());
        }
        catch(CloneNotSupportedException ex)
        {
          System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    @Override
    public String toString() {
        return new StringBuffer().append(REFVARIABLE).append(" / ").append(NOMBRE).append(" / ")
                                 .append(DESCRIPCION).toString();
    }

    @Override
    public int hashCode() {
        // Equal objects have equal keys, so this hash agrees with equals as far as TpoPK's own
        // hash does; with no key it is 0.
        return REFVARIABLE!=null?REFVARIABLE.hashCode():0;    
    }
}

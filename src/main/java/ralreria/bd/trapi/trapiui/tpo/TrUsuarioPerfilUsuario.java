/*
 * Links one user to one user profile, holding each side as a nested object rather than a bare key.
 * The class also carries Campo constants that name columns of the link table and of the user,
 * system and profile tables. The key setters build the nested object when none is held yet, so a
 * row can be filled from its two link columns alone. Cloning copies both nested objects deeply,
 * equality compares both, and the hash uses only the user.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrUsuarioPerfilUsuario implements Serializable, Cloneable
{
  private static final long serialVersionUID = -155315564328445814L;
  /**
   * Built by setREFPERFILUSU when still null; setPERFILUSU replaces it outright, dropping any key
   * set earlier.
   */
  private TrPerfilUsuario PERFILUSU = null;
  private TrUsuario USUARIO = null;
  /**
   * Only this constant and the next name columns of the link table itself; the rest name columns
   * of GN_USUARIOS, GN_SISTEMAS and TR_PERFILES_USUARIOS and have no matching field in this class.
   */
  public static final Campo CAMPO_REFPERFILUSU = new CampoSimple("TR_USUARIOS_X_PERFILES_USUARIO.PEUS_X_PEUS",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_USUARIO = new CampoSimple("TR_USUARIOS_X_PERFILES_USUARIO.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_TIPOIDENTUSU = new CampoSimple("GN_USUARIOS.V_TIPO_IDENT",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_IDENTIFICADORUSU = new CampoSimple("GN_USUARIOS.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBREUSU = new CampoSimple("GN_USUARIOS.T_NOMBRE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_APELLIDO1USU = new CampoSimple("GN_USUARIOS.T_APELLIDO1",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_APELLIDO2USU = new CampoSimple("GN_USUARIOS.T_APELLIDO2",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_SEXOUSU = new CampoSimple("GN_USUARIOS.V_SEXO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_EMAILUSU = new CampoSimple("GN_USUARIOS.T_EMAIL",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_CLAVEUSU = new CampoSimple("GN_USUARIOS.T_CLAVE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FECHAALTAUSU = new CampoSimple("GN_USUARIOS.F_ALTA",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_FECHABAJAUSU = new CampoSimple("GN_USUARIOS.F_BAJA",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_ANAGRAMAFISCALUSU = new CampoSimple("GN_USUARIOS.C_ANAGRAMA_FISCAL",TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_REFSTMA = new CampoSimple("GN_SISTEMAS.X_STMA",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_CODSTMA = new CampoSimple("GN_SISTEMAS.C_SISTEMA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCSTMA = new CampoSimple("GN_SISTEMAS.D_SISTEMA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_CONEXIONBUS = new CampoSimple("GN_SISTEMAS.V_CONEX_BUS",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPINF = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_INF",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFCOMPAVI = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_AVI",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFCOMPGUAR = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_GUAR",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFCOMPARCH = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_ARCH",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFCOMPREG = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_REG",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFCOMPFIRMA = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_FIRMA",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFCOMPNOTI = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_NOTI",TipoCampo.TIPO_NUMBER);
  
  public static final Campo CAMPO_NOMBREPERFIL = new CampoSimple("TR_PERFILES_USUARIOS.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCPERFIL = new CampoSimple("TR_PERFILES_USUARIOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
   
  public void setPERFILUSU(TrPerfilUsuario perfilusu)
  {
    PERFILUSU=perfilusu;
  }
  
  /**
   * Creates an empty TrPerfilUsuario when none is held, then sets its key. If a profile was given
   * earlier through setPERFILUSU, that caller's object is changed in place, because the reference
   * is shared rather than copied.
   */
  public void setREFPERFILUSU(TpoPK refperfilusu)
  {
    if(PERFILUSU==null)
      PERFILUSU= new TrPerfilUsuario();
    PERFILUSU.setREFPERFILUSU(refperfilusu);
  }
  
  public TrPerfilUsuario getPERFILUSU()
  {
    return PERFILUSU;
  }
  
  public void setUSUARIO(TrUsuario usuario)
  {
    USUARIO = usuario;
  }
  
  /**
   * Works like setREFPERFILUSU but for the user: an empty TrUsuario is made when none is held, and
   * a user passed to setUSUARIO earlier is changed in place.
   */
  public void setCODUSUARIO(String codusuario)
  {
    if(USUARIO==null)
      USUARIO=new TrUsuario();
     USUARIO.setCODUSUARIO(codusuario);
  }
  
  public TrUsuario getUSUARIO()
  {
    return USUARIO;
  }
   
  /**
   * super.clone copies the fields shallowly, so each non-null nested object is cloned and set on
   * the copy; without this, both instances would share and change the same profile and user. If
   * super.clone itself throws, obj is still null, so the message is printed and null is returned.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
      if(PERFILUSU!=null)
        ((TrUsuarioPerfilUsuario)obj).setPERFILUSU((TrPerfilUsuario)PERFILUSU.clone());
      if (USUARIO!=null)
        ((TrUsuarioPerfilUsuario)obj).setUSUARIO((TrUsuario)USUARIO.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
   * Two links are equal only when both the profile and the user match, where two nulls in the same
   * field count as a match and a null against a non-null does not.
   */
  public boolean equals(Object o)
  {
    TrUsuarioPerfilUsuario obj=null;
    if(o instanceof TrUsuarioPerfilUsuario)
    {
      obj=(TrUsuarioPerfilUsuario)o;
      if(obj==null)
        return false;
      if(PERFILUSU==null)
      {
        if(obj.PERFILUSU!=null)
          return false;
      }
      else if(!PERFILUSU.equals(obj.PERFILUSU))
        return false;
      if(USUARIO==null)
      {
        if(obj.USUARIO!=null)
          return false;
      }
      else if(!USUARIO.equals(obj.USUARIO))
        return false;
      return true;
    }
    else
      return false;
  }
  
  /**
   * StringBuffer.append writes a null field as "null", so a link with neither side set yields
   * "null / null".
   */
  public String toString()
  {
    return new StringBuffer().append(PERFILUSU).append(" / ").append(USUARIO).toString();
  }
  
  /**
   * Only the user is hashed, so links for one user with different profiles share a hash yet
   * compare unequal; with no user the hash is 0.
   */
  public int hashCode()
  {
    return USUARIO!=null?USUARIO.hashCode():0;
  }
}

package ralreria.bd.trapi.trapiadm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Savepoint;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrEmpleado;
import ralreria.bd.trapi.tpo.TrMunicipio;
import ralreria.bd.trapi.tpo.TrPais;
import ralreria.bd.trapi.tpo.TrProvincia;
import ralreria.bd.trapi.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.dao.TrEmpleadoDAO;
import ralreria.bd.trapi.tpo.dao.TrMunicipioDAO;
import ralreria.bd.trapi.tpo.dao.TrPaisDAO;
import ralreria.bd.trapi.tpo.dao.TrProvinciaDAO;
import ralreria.bd.trapi.tpo.dao.TrPtoTrabOrganismoDAO;
import ralreria.bd.trapi.tpo.dao.TrPuestoTrabajoDAO;
import ralreria.bd.trapi.tpo.dao.TrSistemaDAO;
import ralreria.exception.TrException;

// Administration operations for employees, municipalities, countries, provinces,
// work posts and systems. Each write operation checks the role, opens a connection,
// sets a savepoint, delegates to a DAO and rolls back on failure.
public class TrAPIADMImpl implements TrAPIADM, Serializable  {

  /**
   * Shared handle that every DAO is built on. The write methods refuse to run while it is null;
   * the reads do not check it.
   */
  protected ConexionRalreria conexion = null;
  /**
   * When true, each write commits its own work. When false, the commit is left to the caller, and
   * only the rollback to the savepoint on failure happens here.
   */
  protected boolean autoCommit = true;
  /**
   * Role names passed to comprobarRoles: reads ask for ROL_TR_R_USUARIO and every write asks for
   * ROL_TR_R_ADMINISTRADOR. They are not final, so a subclass can replace them.
   */
  protected String ROL_TR_R_USUARIO = "TR_R_USUARIO";
  protected String ROL_TR_R_ADMINISTRADOR = "TR_R_ADMINISTRADOR";

  /**
   * Pattern shared by every write in this class: connection check, administrator role check,
   * savepoint, DAO call, optional commit, rollback to the savepoint on any failure, then
   * connection release. Returns the DAO's count, or 0 when the role check is false.
   */
  public final int modificarEmpleado(TrEmpleado empleado) throws TrException {
    // Checked before the role check and outside the try, so a missing connection is reported
    // without any rollback or call to devolverConexion.
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    // The role check sits outside the try. When it returns false, nothing is obtained or released
    // and the initial 0 is returned rather than an exception; anything it throws also bypasses
    // devolverConexion.
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        // The savepoint is taken before the DAO writes, so the rollback below undoes only this
        // call's changes. With autoCommit off, earlier uncommitted work on the same connection is
        // kept.
        salvado = conn.setSavepoint();
        // The DAO is built on the shared conexion, not on conn. The savepoint, commit and rollback
        // act on conn, so they cover the DAO's writes only when conn is the session behind
        // conexion.
        TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
        n = empleadoDAO.modificarEmpleado(empleado);
        // With autoCommit false, the changes stay pending here until the caller commits.
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          // If this rollback throws, its message is the one reported and the message of ex is not
          // propagated.
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        // Any exception, checked or runtime, leaves as a TrException built from the message alone;
        // the cause and its stack trace are not attached.
        throw new TrException(ex.getMessage());
      } finally {
        // Runs after success, after a DAO failure and after a rollback failure, so the connection
        // is given back in every case once the try was entered.
        devolverConexion();
      }
    }
    return n;
  }

  /**
   * Same flow as modificarEmpleado. The rows are selected by user, organism key and work post code
   * together.
   */
  public final int eliminarEmpleado(String usuario, TpoPK idOrg, String codPtoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
        n = empleadoDAO.eliminarEmpleado(usuario, idOrg, codPtoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  /**
   * Read-only: no savepoint, no commit and no null check on conexion. Returns an empty array when
   * the user role check is false.
   */
  public final TrEmpleado[] obtenerEmpleado(String usuario, TpoPK idOrg, String codPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrEmpleado[] arrayEmpl = new TrEmpleado[0];
    try{
      // The connection is obtained before the role check, so the finally block also releases it
      // when the role is denied.
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrEmpleadoDAO empleadoDAO = new TrEmpleadoDAO(conexion);
        arrayEmpl = empleadoDAO.obtenerEmpleado(usuario, idOrg, codPtoTrab, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayEmpl;
  }

  /**
   * Returns nothing, so to the caller a denied role looks the same as a successful insert.
   */
  public final void insertarMunicipio(TrMunicipio municipio, TpoString codMuni, TpoString codProv) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        municipioDAO.insertarMunicipio(municipio, codMuni, codProv);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  public final int modificarMunicipio(TrMunicipio municipio) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        n = municipioDAO.modificarMunicipio(municipio);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarMunicipio(String codMuni, String codProv) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        n = municipioDAO.eliminarMunicipio(codMuni, codProv);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrMunicipio[] obtenerMunicipio(String codMuni, String codProv, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrMunicipio[] arrayMuni = new TrMunicipio[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrMunicipioDAO municipioDAO = new TrMunicipioDAO(conexion);
        arrayMuni = municipioDAO.obtenerMunicipio(codMuni, codProv, where, orderBy);
      }
    }catch(TrException ex){
       throw ex;
    }finally{
      devolverConexion();
    }
    return arrayMuni;
  }

  /**
   * Returns the DAO's result, or null when the administrator role check is false.
   */
  public final String insertarPais(TrPais pais) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    String strPais = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        strPais = paisDAO.insertarPais(pais);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return strPais;
  }

  public final int modificarPais(TrPais pais) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        n = paisDAO.modificarPais(pais);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarPais(String codPais) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        n = paisDAO.eliminarPais(codPais);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrPais[] obtenerPais(String codPais, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrPais[] arrayPais = new TrPais[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrPaisDAO paisDAO = new TrPaisDAO(conexion);
        arrayPais = paisDAO.obtenerPais(codPais, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayPais;
  }

  public final String insertarProvincia(TrProvincia provincia) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    String strProv = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        strProv = provDAO.insertarProvincia(provincia);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return strProv;
  }

  public final int modificarProvincia(TrProvincia provincia) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        n = provDAO.modificarProvincia(provincia);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarProvincia(String codProv) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        n = provDAO.eliminarProvincia(codProv);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrProvincia[] obtenerProvincia(String codProv, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrProvincia[] arrayProv = new TrProvincia[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrProvinciaDAO provDAO = new TrProvinciaDAO(conexion);
        arrayProv = provDAO.obtenerProvincia(codProv, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayProv;
  }

  /**
   * Like insertarMunicipio, this gives the caller no result, so a denied role goes unnoticed by
   * the caller.
   */
  public final void insertarPtoTrabOrganismo(TrPtoTrabOrganismo ptoTrabOrg, TpoString codPtoTrab, TpoPK idOrg) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPtoTrabOrganismoDAO ptoTrabOrgDAO = new TrPtoTrabOrganismoDAO(conexion);
        ptoTrabOrgDAO.insertarPtoTrabOrganismo(ptoTrabOrg, codPtoTrab, idOrg);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
  }

  public final int eliminarPtoTrabOrganismo(String codPtoTrab, TpoPK idOrg) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPtoTrabOrganismoDAO ptoTrabOrgDAO = new TrPtoTrabOrganismoDAO(conexion);
        n = ptoTrabOrgDAO.eliminarPtoTrabOrganismo(codPtoTrab, idOrg);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrPtoTrabOrganismo[] obtenerPtoTrabOrganismo(String codPtoTrab, TpoPK idOrg, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrPtoTrabOrganismo[] arrayPtos = new TrPtoTrabOrganismo[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrPtoTrabOrganismoDAO ptoTrabOrgDAO = new TrPtoTrabOrganismoDAO(conexion);
        arrayPtos = ptoTrabOrgDAO.obtenerPtoTrabOrganismo(codPtoTrab, idOrg, where, orderBy);
      }
    }catch(TrException ex){
       throw ex;
    }finally{
      devolverConexion();
    }
    return arrayPtos;
  }

  public final String insertarPuestoTrabajo(TrPuestoTrabajo ptoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    String strProv = null;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        strProv = ptoTrabDAO.insertarPuestoTrabajo(ptoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return strProv;
  }

  public final int modificarPuestoTrabajo(TrPuestoTrabajo ptoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        n = ptoTrabDAO.modificarPuestoTrabajo(ptoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final int eliminarPuestoTrabajo(String codPtoTrab) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        n = ptoTrabDAO.eliminarPuestoTrabajo(codPtoTrab);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

  public final TrPuestoTrabajo[] obtenerPuestoTrabajo(String codPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    TrPuestoTrabajo[] arrayPtoTrab = new TrPuestoTrabajo[0];
    try{
      obtenerConexion();
      if (comprobarRoles(ROL_TR_R_USUARIO)) {
        TrPuestoTrabajoDAO ptoTrabDAO = new TrPuestoTrabajoDAO(conexion);
        arrayPtoTrab = ptoTrabDAO.obtenerPuestoTrabajo(codPtoTrab, where, orderBy);
      }
    }catch(TrException ex){
      throw ex;
    }finally{
      devolverConexion();
    }
    return arrayPtoTrab;
  }

  /**
   * Returns the key reported by the DAO for the inserted system.
   */
  public final TpoPK insertarSistema(TrSistema sistema) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    // Starts as a key holding 0, which is returned unchanged when the role check is false. Callers
    // therefore get a key object rather than null for a denied insert.
    TpoPK idStma = new TpoPK(BigDecimal.valueOf(0));
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        idStma = sistemaDAO.insertarSistema(sistema);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return idStma;
  }

  public final int modificarSistema(TrSistema sistema) throws TrException {
    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = null;
    Savepoint salvado = null;
    int n = 0;
    if (comprobarRoles(ROL_TR_R_ADMINISTRADOR)) {
      try {
        conn = obtenerConexion();
        salvado = conn.setSavepoint();
        TrSistemaDAO sistemaDAO = new TrSistemaDAO(conexion);
        n = sistemaDAO.modificarSistema(sistema);
        if(autoCommit) conn.commit();
      } catch(Exception ex) {
        try {
          conn.rollback(salvado);
        } catch(Exception e) { 
          throw new TrException(e.getMessage());
        }
        throw new TrException(ex.getMessage());
      } finally {
        devolverConexion();
      }
    }
    return n;
  }

}

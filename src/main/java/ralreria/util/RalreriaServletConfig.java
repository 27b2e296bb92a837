package ralreria.util;

import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.bd.trapi.trapiutl.TrAPIUTL;
import ralreria.bd.trapi.trapiutl.TrAPIUTLFactory;
import ralreria.exception.TrException;

/**
 * Obtiene las instancias del API que usan los servlets cuando la sesi&oacute;n HTTP no tiene ya
 * una ("apiUI" / "apiUTL"). Los datos de conexi&oacute;n son los atributos de sesi&oacute;n que deja
 * la aplicaci&oacute;n cliente (trPerfilConexion, trUsuarioConexion, trClaveConexion,
 * trSistemaEstablecer y trUsuarioEstablecer); se elige el m&eacute;todo de la factor&iacute;a seg&uacute;n
 * los datos que vengan informados. Sin perfil se usa el perfil por defecto y sin usuario y clave
 * los del perfil.
 */
public class RalreriaServletConfig {

    private final Log log = new Log(this.getClass().getName());

    public RalreriaServletConfig() {
    }

    /**
     * Crea una instancia de TrAPIUI.
     *
     * @param perfil perfil de conexi&oacute;n, null o vac&iacute;o para el perfil por defecto
     * @param usuario usuario de la base de datos, null o vac&iacute;o para el del perfil
     * @param clave clave del usuario
     * @param sistema c&oacute;digo del sistema que se establece, null para el sistema por defecto
     * @param usuarioEstablecer usuario con el que se trabaja (establecerUsuarioSistema), null para el
     *          de la conexi&oacute;n
     * @return la instancia creada o null si no se ha podido conectar
     * @throws TrException si no se puede establecer el usuario indicado
     */
    public TrAPIUI getTrAPIUIInstance(String perfil, String usuario, String clave, String sistema,
            String usuarioEstablecer) throws TrException {
        log.debug("getTrAPIUIInstance(" + perfil + "," + usuario + "," + sistema + "," + usuarioEstablecer + ")");
        String stma = vacio(sistema) ? null : sistema;
        TrAPIUI api;
        if (vacio(perfil)) {
            api = vacio(usuario) ? TrAPIUIFactory.crearAPIUI(stma) : TrAPIUIFactory.crearAPIUI(usuario, clave, stma);
        } else {
            api = vacio(usuario) ? TrAPIUIFactory.crearAPIUI(perfil, stma)
                    : TrAPIUIFactory.crearAPIUI(perfil, usuario, clave, stma);
        }
        if (api != null && !vacio(usuarioEstablecer)) {
            try {
                api.establecerUsuarioSistema(usuarioEstablecer);
            } catch (TrException ex) {
                api.cerrarSesion();
                throw ex;
            }
        }
        return api;
    }

    /**
     * Crea una instancia de TrAPIUTL.
     *
     * @param perfil perfil de conexi&oacute;n, null o vac&iacute;o para el perfil por defecto
     * @param usuario usuario de la base de datos, null o vac&iacute;o para el del perfil
     * @param clave clave del usuario
     * @param usuarioEstablecer usuario con el que se trabaja, null para el de la conexi&oacute;n
     * @return la instancia creada o null si no se ha podido conectar
     * @throws TrException si no se puede establecer el usuario indicado
     */
    public TrAPIUTL getTrAPIUTLInstance(String perfil, String usuario, String clave,
            String usuarioEstablecer) throws TrException {
        log.debug("getTrAPIUTLInstance(" + perfil + "," + usuario + "," + usuarioEstablecer + ")");
        TrAPIUTL api;
        if (vacio(perfil)) {
            api = vacio(usuario) ? TrAPIUTLFactory.crearAPIUTL() : TrAPIUTLFactory.crearAPIUTL(usuario, clave);
        } else {
            api = vacio(usuario) ? TrAPIUTLFactory.crearAPIUTL(perfil)
                    : TrAPIUTLFactory.crearAPIUTL(perfil, usuario, clave);
        }
        if (api != null && !vacio(usuarioEstablecer)) {
            try {
                api.establecerUsuarioSistema(usuarioEstablecer);
            } catch (TrException ex) {
                api.cerrarSesion();
                throw ex;
            }
        }
        return api;
    }

    private static boolean vacio(String valor) {
        return valor == null || valor.trim().equals("");
    }
}

-- Datos iniciales que necesita el arranque: sistema por defecto, perfiles del usuario de la base de
-- datos (el login tal como lo devuelve getMetaData().getUserName(): ralreria) y textos de error.
INSERT INTO GN_SISTEMAS (X_STMA, C_SISTEMA, D_SISTEMA) VALUES (1, 'RALRERIA', 'Sistema de tramitación Ralreria');
ALTER SEQUENCE GN_S_STMA RESTART WITH 2;
INSERT INTO GN_CONSTANTES (C_CONSTANTE, D_CONSTANTE, V_CONSTANTE)
  VALUES ('TRSTMA', 'Código del sistema por defecto', 'RALRERIA');
INSERT INTO TR_CONSTANTES (STMA_X_STMA, C_CONSTANTE, D_CONSTANTE, V_CONSTANTE)
  VALUES (1, 'TRVERS', 'Versión del esquema', '1.0');
INSERT INTO GN_USUARIOS (C_USUARIO, T_NOMBRE, T_APELLIDO1, F_ALTA) VALUES ('ralreria', 'Usuario', 'Ralreria', now());
INSERT INTO TR_PERFILES_USUARIOS (X_PEUS, C_NOMBRE, D_DESCRIPCION, STMA_X_STMA) VALUES
  (1, 'TR_R_USUARIO', 'Usuario de tramitación', 1),
  (2, 'TR_R_ADMINISTRADOR', 'Administrador de tramitación', 1);
ALTER SEQUENCE TR_S_PEUS RESTART WITH 3;
INSERT INTO TR_USUARIOS_X_PERFILES_USUARIO (USUA_C_USUARIO, PEUS_X_PEUS) VALUES ('ralreria', 1), ('ralreria', 2);
INSERT INTO TR_ERRORES (X_ERRO, T_MENSAJE) VALUES
  (-20000, 'No tiene los permisos necesarios para realizar esta acción.'),
  (-20001, 'El expediente no existe.'),
  (-20002, 'El tipo de expediente no existe.'),
  (-20003, 'La definición de procedimiento no existe.'),
  (-20025, 'No se ha encontrado ningún documento de expediente con ese identificador.'),
  (-20026, 'No tiene permiso para realizar la acción sobre el documento de expediente.'),
  (-20027, 'El párrafo no pertenece a ningún documento de expediente.'),
  (-20031, 'El tipo de documento no existe.'),
  (-20045, 'La variable no tiene asignada ninguna función.'),
  (-20091, 'La fase no existe.'),
  (-20092, 'La transición no está permitida en la situación actual del expediente.'),
  (-20093, 'La fase del expediente está reservada por otro usuario.'),
  (-20094, 'Hay documentos o tareas sin terminar en la fase del expediente.'),
  (-20095, 'No se puede deshacer la tramitación de esta fase del expediente.'),
  (-20096, 'La caducidad del expediente no existe o no admite esa operación.'),
  (-20097, 'La tarea no existe o no se puede realizar en la fase actual del expediente.'),
  (-20098, 'La transición no existe.'),
  (-20100, 'No se ha podido eliminar el interesado.'),
  (-20101, 'El interesado está referenciado y no se puede eliminar.'),
  (20101, 'El interesado está referenciado y no se puede eliminar.'),
  (-20125, 'La definición de procedimiento está bloqueada por otro usuario.'),
  (-20126, 'Alguno de los parámetros no es correcto o no se ha indicado.'),
  (20126, 'Alguno de los parámetros no es correcto o no se ha indicado.'),
  (-20127, 'Esta funcionalidad no está disponible.'),
  (-20129, 'Error genérico de servicio.'),
  (-20130, 'No se puede realizar la acción sobre el expediente.'),
  (-20132, 'El expediente está archivado.'),
  (-20142, 'El expediente no está archivado.'),
  (-20200, 'Error al exportar el expediente a XML.'),
  (-20201, 'Error al exportar la definición de procedimiento a XML.'),
  (-20202, 'Error al importar las plantillas del XML.'),
  (-20203, 'Error al importar los perfiles de usuario del XML.'),
  (-20204, 'Error al importar las variables del XML.'),
  (-20205, 'Error al importar los tipos de párrafo del XML.'),
  (-20206, 'Error al importar los tipos de acto del XML.'),
  (-20207, 'Error al importar los parámetros del XML.'),
  (-20208, 'Error al importar los bloques del XML.'),
  (-20209, 'Error al importar los tipos de documento del XML.'),
  (-20210, 'Error al importar las tareas del XML.'),
  (-20211, 'Error al importar las tareas de fase del XML.'),
  (-20212, 'Error al importar las condiciones, acciones y avisos del XML.'),
  (-20213, 'Error al importar las fases y metafases del XML.'),
  (-20214, 'Error al importar las transiciones del XML.'),
  (-20215, 'Error al importar las condiciones, acciones y avisos de las transiciones del XML.'),
  (-20216, 'Error al importar los plazos del XML.'),
  (-20217, 'Error al importar la información gráfica del XML.'),
  (-20218, 'Error al guardar la definición de procedimiento del XML.'),
  (-20219, 'Error al importar los tipos de indicación del XML.'),
  (-20220, 'Error al importar los tipos de publicación del XML.'),
  (-20221, 'Error al importar los tipos de normativa del XML.'),
  (-20222, 'Error al importar los ámbitos de ley del XML.'),
  (-20223, 'Error al importar los organismos del XML.'),
  (-20224, 'Error al importar la normativa del procedimiento del XML.'),
  (-20225, 'Error al importar la ficha del procedimiento del XML.'),
  (-20226, 'Error al importar las plantillas del procedimiento del XML.'),
  (-20227, 'Error al importar los tipos de organismo del XML.'),
  (-20231, 'Error al exportar los datos del sistema a XML.'),
  (-20233, 'El XML no es válido.'),
  (-20300, 'Error al borrar la definición de procedimiento.'),
  (-20302, 'Error al importar las normativas del XML.'),
  (-20999, 'El sistema no existe.');
-- Componentes de servicios externos (firmas, archivo, notificación, avisos): sus sustitutos están en
-- stubs/ y no usan la dirección, que apunta a localhost. Cada uno se da de alta una sola vez por nombre.
INSERT INTO TR_COMPONENTES (X_COMP, C_NOMBRE, D_DESCRIPCION, T_DIRECCION_IP)
  SELECT nextval('TR_S_COMP'), C.NOMBRE, C.DESCRIPCION, 'localhost'
  FROM (VALUES ('W@RDA', 'Archivo de documentos'), ('PORT@FIRMAS', 'Portafirmas'),
               ('NOTIFIC@DOR', 'Notificación electrónica'), ('@VISADOR', 'Avisos')) AS C(NOMBRE, DESCRIPCION)
  WHERE NOT EXISTS (SELECT 1 FROM TR_COMPONENTES WHERE C_NOMBRE = C.NOMBRE);
INSERT INTO TR_DATOS_COMPONENTE (X_DATC, COMP_X_COMP, C_ATRIBUTO, T_VALOR)
  SELECT nextval('TR_S_DATC'), X_COMP, D.ATRIBUTO, D.VALOR
  FROM TR_COMPONENTES, (VALUES
    ('W@RDA', 'PROTOCOLO', 'http'), ('W@RDA', 'PUERTO', '8080'), ('W@RDA', 'RUTA', '/warda/services/WSwardA'),
    ('W@RDA', 'ROL', 'TRAMITADOR'), ('W@RDA', 'TIMEOUT', '30000'),
    ('PORT@FIRMAS', 'PROTOCOLO', 'http'), ('PORT@FIRMAS', 'PUERTO', '8080'),
    ('PORT@FIRMAS', 'RUTA', '/pfirma/services/PfServicioWS'),
    ('NOTIFIC@DOR', 'PROTOCOLO', 'http'), ('NOTIFIC@DOR', 'PUERTO', '8080'),
    ('NOTIFIC@DOR', 'RUTA', '/notificador/services/NotificadorWS'), ('NOTIFIC@DOR', 'CODSERVICIO', '1'),
    ('@VISADOR', 'PROTOCOLO', 'http'), ('@VISADOR', 'PUERTO', '8080'),
    ('@VISADOR', 'RUTA', '/avisador/services/ArServicioWS')) AS D(COMPONENTE, ATRIBUTO, VALOR)
  WHERE C_NOMBRE = D.COMPONENTE AND NOT EXISTS (SELECT 1 FROM TR_DATOS_COMPONENTE
    WHERE COMP_X_COMP = X_COMP AND C_ATRIBUTO = D.ATRIBUTO);
-- Componente WEBOFFICE (TrOffice, servlet OODescargaXML): el cliente WebOffice abre el documento
-- descargado (loaded) y lo guarda por WebDAV en OOSubidaDoc.
INSERT INTO TR_COMPONENTES (X_COMP, C_NOMBRE, D_DESCRIPCION, T_DIRECCION_IP)
  SELECT nextval('TR_S_COMP'), 'WEBOFFICE', 'Edición de documentos con WebOffice', 'localhost'
  WHERE NOT EXISTS (SELECT 1 FROM TR_COMPONENTES WHERE C_NOMBRE = 'WEBOFFICE');
INSERT INTO TR_DATOS_COMPONENTE (X_DATC, COMP_X_COMP, C_ATRIBUTO, T_VALOR)
  SELECT nextval('TR_S_DATC'), X_COMP, D.ATRIBUTO, D.VALOR
  FROM TR_COMPONENTES, (VALUES ('OO_TIPO_APERT_DOC', 'loaded'), ('OO_SERVLET_WEBDAV', 'TRUE')) AS D(ATRIBUTO, VALOR)
  WHERE C_NOMBRE = 'WEBOFFICE' AND NOT EXISTS (SELECT 1 FROM TR_DATOS_COMPONENTE
    WHERE COMP_X_COMP = X_COMP AND C_ATRIBUTO = D.ATRIBUTO);
-- Bus W@nda (TrBus): componente de información del sistema por defecto (GN_SISTEMAS.COMP_X_COMP_INF);
-- su sustituto está en stubs/ (org.openuri.www) y no usa la dirección. El componente con el nombre del
-- sistema (GN_CONSTANTES TRSTMA) da el identificador de tramitador (C_NIWA) y el organismo cuyo CIWA se
-- envía. TREW@ (TrRalreria) es el TrServicioWS de este mismo programa en Jetty.
INSERT INTO GN_UNI_ORG (X_UORG, C_UNI_ORG, S_UNI_ORG, D_UNI_ORG, C_CIWA)
  SELECT nextval('GN_S_UORG'), 'RALRERIA', 'Ralreria', 'Organismo del sistema Ralreria', 'ORG-RALRERIA'
  WHERE NOT EXISTS (SELECT 1 FROM GN_UNI_ORG WHERE C_CIWA = 'ORG-RALRERIA');
INSERT INTO TR_COMPONENTES (X_COMP, C_NOMBRE, D_DESCRIPCION, T_DIRECCION_IP, C_NIWA, UORG_X_UORG)
  SELECT nextval('TR_S_COMP'), C.NOMBRE, C.DESCRIPCION, 'localhost', C.NIWA, U.X_UORG
  FROM (VALUES ('W@NDA', 'Bus de expedientes e interesados', NULL, NULL),
               ('RALRERIA', 'Tramitador del sistema', 1, 'ORG-RALRERIA'),
               ('TREW@', 'Servicio TrServicioWS de Ralreria', 2, NULL)) AS C(NOMBRE, DESCRIPCION, NIWA, CIWA)
  LEFT OUTER JOIN GN_UNI_ORG U ON U.C_CIWA = C.CIWA
  WHERE NOT EXISTS (SELECT 1 FROM TR_COMPONENTES WHERE C_NOMBRE = C.NOMBRE);
INSERT INTO TR_DATOS_COMPONENTE (X_DATC, COMP_X_COMP, C_ATRIBUTO, T_VALOR)
  SELECT nextval('TR_S_DATC'), X_COMP, D.ATRIBUTO, D.VALOR
  FROM TR_COMPONENTES, (VALUES
    ('W@NDA', 'PROTOCOLO', 'http'), ('W@NDA', 'PUERTO', '8080'), ('W@NDA', 'ROL', 'TRAMITADOR'),
    ('W@NDA', 'TIMEOUT', '30000'), ('W@NDA', 'EXPEDIENTES', '/wanda/services/expedientes'),
    ('W@NDA', 'PROCEDIMIENTOS', '/wanda/services/procedimientos'),
    ('W@NDA', 'INTERESADOS', '/wanda/services/interesados'), ('W@NDA', 'DOCUMENTOS', '/wanda/services/documentos'),
    ('TREW@', 'PROTOCOLO', 'http'), ('TREW@', 'PUERTO', '8080'), ('TREW@', 'RUTA', '/ralreria/services/TrServicioWS'),
    ('TREW@', 'ROL', 'TRAMITADOR'), ('TREW@', 'TIMEOUT', '30000')) AS D(COMPONENTE, ATRIBUTO, VALOR)
  WHERE C_NOMBRE = D.COMPONENTE AND NOT EXISTS (SELECT 1 FROM TR_DATOS_COMPONENTE
    WHERE COMP_X_COMP = X_COMP AND C_ATRIBUTO = D.ATRIBUTO);
UPDATE GN_SISTEMAS SET V_CONEX_BUS = 'S', COMP_X_COMP_INF = (SELECT X_COMP FROM TR_COMPONENTES WHERE C_NOMBRE = 'W@NDA')
  WHERE C_SISTEMA = 'RALRERIA' AND COMP_X_COMP_INF IS NULL;

package ralreria.bd.sql;

import java.io.Serializable;

import ralreria.bd.TipoCampo;

/**
 * Par&aacute;metro de una cl&aacute;usula WHERE generada por GeneradorWhere: tipo del campo y
 * valor que se asigna al '?' correspondiente.
 */
public final class ParametroWhere implements Serializable {

  private static final long serialVersionUID = 6019548231935187284L;

  /** Tipo del campo al que se aplica el valor. */
  private TipoCampo tipo;
  /** Valor del par&aacute;metro (String, TpoFecha, ... o null). */
  private Object valor;

  /**
   * Constructor.
   * @param tipo Tipo del campo.
   * @param valor Valor del par&aacute;metro.
   */
  public ParametroWhere(TipoCampo tipo, Object valor) {
    this.tipo = tipo;
    this.valor = valor;
  }

  /** @return Tipo del campo. */
  public TipoCampo getTipo() {
    return tipo;
  }

  /** @return Valor del par&aacute;metro. */
  public Object getValor() {
    return valor;
  }
}

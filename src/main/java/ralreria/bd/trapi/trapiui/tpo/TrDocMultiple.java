/*
 * Pairs two TpoPK keys, REFAUX and REFDOCEXP, in a serializable value object whose equality needs
 * both keys to match.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

public class TrDocMultiple implements Serializable,Cloneable {
  private static final long serialVersionUID = 3231808440755844330L;
  private TpoPK REFAUX;
  private TpoPK REFDOCEXP;
  public void setREFAUX(TpoPK refAux) {
    REFAUX = refAux;
  }

  public TpoPK getREFAUX() {
    return REFAUX;
  }

  public void setREFDOCEXP(TpoPK refDocExp) {
    REFDOCEXP = refDocExp;
  }

  public TpoPK getREFDOCEXP() {
    return REFDOCEXP;
  }

  /**
   * Compares both keys null-safely: a pair matches when both are null or when equals accepts them.
   * Any argument that is not a TrDocMultiple, null included, gives false.
   */
  public boolean equals(Object obj) {
    TrDocMultiple aRelDoc = null;
    boolean retorno = false;
    if (obj instanceof TrDocMultiple) {
      aRelDoc = (TrDocMultiple) obj;
      if (aRelDoc == null) {
        return false;
      }
      if (REFAUX == null) {
        if (aRelDoc.REFAUX != null) {
          return false;
        }
      }
      else if (!REFAUX.equals(aRelDoc.REFAUX)) {
        return false;
      }

      if (REFDOCEXP == null) {
          if (aRelDoc.REFDOCEXP != null) {
            return false;
          }
      }
      else if (!REFDOCEXP.equals(aRelDoc.REFDOCEXP)) {
        return false;
      }
      return true;
    }
    return retorno;
  }

  /**
   * Yields "REFAUX / REFDOCEXP", with a missing key shown as "null".
   */
  public String toString() {
  return new StringBuffer().append(REFAUX).append(" / ")
                           .append(REFDOCEXP).toString();
  }

  /**
   * Only REFDOCEXP is hashed, and equals also requires it to match. When it is null, zero is
   * used.
   */
  public int hashCode() {
    return ((REFDOCEXP!=null) ?
                  REFDOCEXP.hashCode() : 0);
  }


}

/*
 * Contract for a consent rule: whether to ask, whether the consent is mandatory, and how to record
 * the answer.
 */
package app.legal.consent;

public interface ConsentPolicy {
    void setAgreed(boolean agreed);

    boolean isMandatory();

    boolean shouldShow();
}

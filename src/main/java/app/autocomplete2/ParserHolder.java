/*
 * Wraps one prediction provider in a final field set at construction.
 */
package app.autocomplete2;

public final class ParserHolder {
    public final PredictionProvider parser;

    public ParserHolder(PredictionProvider predictionProvider) {
        this.parser = predictionProvider;
    }
}

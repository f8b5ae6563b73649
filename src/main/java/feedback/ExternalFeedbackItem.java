package feedback;

/**
 * One stored external feedback of a marketing push (SMP) message: the path of the feedback
 * request (a row of the "externalfeedback" table, which FeedbackSender sends and then removes).
 */
public final class ExternalFeedbackItem {
    public final String path;

    public ExternalFeedbackItem(String path) {
        this.path = path;
    }
}

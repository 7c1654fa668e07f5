package payment;

/**
 * Stand-in for the payment service (no payment can be made here): every payment answers unpaid,
 * unless a test's own call has set paid.
 */
public class PayService {
    private static boolean paid;

    /** For tests only: whether the next payments go through. */
    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    /** Pays the amount for the order; true when it was paid. */
    public static boolean pay(String orderNumber, String amount) {
        return paid && orderNumber != null && amount != null;
    }
}

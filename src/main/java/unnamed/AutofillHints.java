/*
 * Runs AutofillHintFactory.of on a fixed list of autofill hint names when the class initializes.
 * Only the results for password, emailAddress and phoneNumber are kept, as public static fields.
 * The other calls discard their return value, so only whatever side effects the factory has
 * remain. Reading any of the three fields triggers class initialization, which runs every call in
 * the order listed.
 */
package unnamed;

public final class AutofillHints {
    /**
     * Static initializers run in textual order, so INSTANCE is created before the static block
     * assigns the hint fields.
     */
    public static final AutofillHints INSTANCE = new AutofillHints();

    /**
     * Each hint field is final and assigned exactly once inside the static block below.
     */
    public static final AutofillHint password;
    public static final AutofillHint emailAddress;
    public static final AutofillHint phoneNumber;

    static {
        // The return value is dropped here, as it is on every line without an assignment.
        AutofillHintFactory.of("username");
        password = AutofillHintFactory.of("password");
        emailAddress = AutofillHintFactory.of("emailAddress");
        AutofillHintFactory.of("newUsername");
        AutofillHintFactory.of("newPassword");
        AutofillHintFactory.of("postalAddress");
        AutofillHintFactory.of("postalCode");
        AutofillHintFactory.of("creditCardNumber");
        AutofillHintFactory.of("creditCardSecurityCode");
        AutofillHintFactory.of("creditCardExpirationDate");
        AutofillHintFactory.of("creditCardExpirationMonth");
        AutofillHintFactory.of("creditCardExpirationYear");
        AutofillHintFactory.of("creditCardExpirationDay");
        AutofillHintFactory.of("addressCountry");
        AutofillHintFactory.of("addressRegion");
        AutofillHintFactory.of("addressLocality");
        AutofillHintFactory.of("streetAddress");
        AutofillHintFactory.of("extendedAddress");
        AutofillHintFactory.of("extendedPostalCode");
        AutofillHintFactory.of("personName");
        AutofillHintFactory.of("personGivenName");
        AutofillHintFactory.of("personFamilyName");
        AutofillHintFactory.of("personMiddleName");
        AutofillHintFactory.of("personMiddleInitial");
        AutofillHintFactory.of("personNamePrefix");
        AutofillHintFactory.of("personNameSuffix");
        // By the time phoneNumber is assigned, every call above it in this block has already run.
        phoneNumber = AutofillHintFactory.of("phoneNumber");
        AutofillHintFactory.of("phoneNumberDevice");
        AutofillHintFactory.of("phoneCountryCode");
        AutofillHintFactory.of("phoneNational");
        AutofillHintFactory.of("gender");
        AutofillHintFactory.of("birthDateFull");
        AutofillHintFactory.of("birthDateDay");
        AutofillHintFactory.of("birthDateMonth");
        AutofillHintFactory.of("birthDateYear");
        AutofillHintFactory.of("smsOTPCode");
    }
}

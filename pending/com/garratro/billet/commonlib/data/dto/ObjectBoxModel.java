package com.garratro.billet.commonlib.data.dto;

import com.garratro.billet.commonlib.data.dtotrain.TrainPersonInfo;

/**
 * ObjectBox model of all stored entities. Each entity is registered with its ID, UID,
 * last property ID and its properties, each with ID, UID and flags.
 */
public class ObjectBoxModel {
    /** Builds the ObjectBox model bytes for all entities. */
    private static byte[] buildModelBytes() {
        io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();
        // 81 is higher than every entity ID defined in this class, whose highest is TStation's 80.
        // 3756611101162295489 is not the UID of any entity defined here.
        modelBuilder.f(81, 3756611101162295489L);
        modelBuilder.g(11, 7829265980572343993L);
        modelBuilder.h(6, 6322354868156082753L);
        // The define calls run in alphabetical order of entity name. createObjectBoxStore
        // registers one info INSTANCE for each of them in the same order, so the two lists must be
        // kept in step.
        defineAccount(modelBuilder);
        defineAccountLimit(modelBuilder);
        defineAuditEvent(modelBuilder);
        defineBalloonHelp(modelBuilder);
        defineCoachSeatDirectoryDto(modelBuilder);
        defineEventEntry(modelBuilder);
        defineExternalParameter(modelBuilder);
        defineMenuTile(modelBuilder);
        defineNfcTag(modelBuilder);
        defineParcelBytes(modelBuilder);
        definePurchasedSubscription(modelBuilder);
        defineRecentPlace(modelBuilder);
        defineSavedSearchBus(modelBuilder);
        defineServiceBookRequest(modelBuilder);
        defineServiceFindRequest(modelBuilder);
        defineServiceStopRaw(modelBuilder);
        defineSubscriptionStub(modelBuilder);
        defineTStation(modelBuilder);
        defineTrainNumberAndClasses(modelBuilder);
        defineTrainPerson(modelBuilder);
        defineTrainSavedSearch(modelBuilder);
        defineTransportType(modelBuilder);
        defineUserProfile(modelBuilder);
        return modelBuilder.c();
    }

    /** ID: 2 UID: 1228477187235345810 */
    private static void defineAccount(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("Account");
        // The pair passed to j repeats the ID and UID of autoTopup, the property with the highest
        // ID here (7). Every entity below keeps this match with its own highest property, so j has
        // to change whenever a property with a higher ID is added. The ID and UID in each Javadoc
        // repeat the pair passed to i on the line above.
        entityBuilder.i(2, 1228477187235345810L).j(7, 728722294550747602L);
        entityBuilder.h(1);
        // Exactly one property in each entity carries flag 1 or 129. It is not always the one
        // named id: CoachSeatDirectoryDto, ExternalParameter, TransportType and UserProfile give
        // it to another property.
        entityBuilder.k("id", 6)
                .i(1, 4164431276124100645L)
                .g(129);
        entityBuilder.k("name", 9)
                .i(2, 49075951990014750L);
        entityBuilder.k("valid", 1)
                .i(3, 4909658491415560623L);
        entityBuilder.k("current", 1)
                .i(4, 6962652847114638417L);
        entityBuilder.k("balance", 8)
                .i(5, 4069351431483144539L);
        entityBuilder.k("currency", 9)
                .i(6, 5534217273471233626L);
        entityBuilder.k("autoTopup", 1)
                .i(7, 728722294550747602L);
        entityBuilder.e();
    }

    /** ID: 43 UID: 827221878488277048 */
    private static void defineAccountLimit(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("AccountLimit");
        entityBuilder.i(43, 827221878488277048L).j(4, 4321867321056250899L);
        entityBuilder.k("id", 6)
                .i(1, 3259569526868063977L)
                .g(1);
        entityBuilder.k("accountId", 6)
                .i(2, 8694813371239959218L);
        entityBuilder.k("limit", 8)
                .i(3, 5509061136416055522L);
        entityBuilder.k("notified", 1)
                .i(4, 4321867321056250899L);
        entityBuilder.e();
    }

    /** ID: 19 UID: 5650508577626980749 */
    private static void defineAuditEvent(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("AuditEvent");
        entityBuilder.i(19, 5650508577626980749L).j(7, 1914223866067254043L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 9222348676363489210L)
                .g(1);
        entityBuilder.k("date", 10)
                .i(2, 4464610353844626513L);
        // source, description and text take IDs 6, 5 and 4, the reverse of their listing. No
        // property here uses ID 3.
        entityBuilder.k("source", 9)
                .i(6, 3425450385289583572L);
        entityBuilder.k("description", 9)
                .i(5, 6371011130849633477L);
        entityBuilder.k("text", 9)
                .i(4, 4198387560427387040L);
        entityBuilder.k("pid", 6)
                .i(7, 1914223866067254043L);
        entityBuilder.e();
    }

    /** ID: 73 UID: 8566529754410216546 */
    private static void defineBalloonHelp(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("BalloonHelp");
        entityBuilder.i(73, 8566529754410216546L).j(3, 1597546651091924015L);
        entityBuilder.k("id", 6)
                .i(1, 3548035833145343995L)
                .g(1);
        entityBuilder.k("className", 9)
                .i(2, 6844868855706292745L);
        entityBuilder.k("shortCode", 9)
                .i(3, 1597546651091924015L);
        entityBuilder.e();
    }

    /** ID: 79 UID: 6141140500804474120 */
    private static void defineCoachSeatDirectoryDto(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("CoachSeatDirectoryDto");
        entityBuilder.i(79, 6141140500804474120L).j(7, 8873684201028483821L);
        // coachId takes ID 1 but is a plain field. dbId (ID 2) carries flag 1, and id (ID 3) is a
        // separate ordinary field.
        entityBuilder.k("coachId", 6)
                .i(1, 820155633562800372L);
        entityBuilder.k("dbId", 6)
                .i(2, 6091375930251869914L)
                .g(1);
        entityBuilder.k("id", 6)
                .i(3, 2900873715661572644L);
        entityBuilder.k("number", 9)
                .i(4, 3661087906566792497L);
        // topLeftDto has ID 7, above params' 6, so it is the property the j pair matches. No
        // property here uses ID 5.
        entityBuilder.k("topLeftDto", 9)
                .i(7, 8873684201028483821L)
                .g(2);
        entityBuilder.k("params", 13)
                .i(6, 3015224845306734800L);
        entityBuilder.e();
    }

    /** ID: 1 UID: 9016609534498855615 */
    private static void defineEventEntry(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("EventEntry");
        // j matches fareNames (54), the last property listed. IDs 7, 13, 14, 17, 20–23, 32, 33,
        // 42, 44 and 46 are used by no property here.
        entityBuilder.i(1, 9016609534498855615L).j(54, 3645430897781711762L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 7966020420649564107L)
                .g(129);
        entityBuilder.k("accountId", 6)
                .i(2, 2029821000531311877L);
        entityBuilder.k("eventDate", 10)
                .i(3, 3638407276827196650L);
        entityBuilder.k("paymentDate", 10)
                .i(4, 8876980490310289527L);
        entityBuilder.k("terminalDate", 10)
                .i(5, 5582001630755045807L);
        entityBuilder.k("amount", 8)
                .i(6, 335332153089203751L);
        entityBuilder.k("amountCurrency", 9)
                .i(19, 5593694809136465172L);
        entityBuilder.k("actionApiCode", 9)
                .i(8, 4736632595488705244L);
        entityBuilder.k("statusApiCode", 9)
                .i(9, 2717726427903881250L);
        entityBuilder.k("serviceId", 6)
                .i(10, 2170775567668160299L);
        entityBuilder.k("serviceName", 9)
                .i(11, 4031606137685389287L);
        entityBuilder.k("fareName", 9)
                .i(12, 1603797517746716884L);
        entityBuilder.k("idTagName", 9)
                .i(15, 993037335383454941L);
        entityBuilder.k("idTagId", 6)
                .i(16, 8479575531097203519L);
        entityBuilder.k("ticketNumber", 9)
                .i(18, 3909005159250917157L);
        entityBuilder.k("sortDate", 10)
                .i(24, 6817168485155081489L);
        entityBuilder.k("actionType", 5)
                .i(26, 4475697368140393963L);
        entityBuilder.k("panHash", 9)
                .i(27, 3756403403880293351L);
        entityBuilder.k("position", 9)
                .i(28, 7329067134324706318L)
                .g(2);
        entityBuilder.k("position2", 9)
                .i(31, 6704376329580883548L)
                .g(2);
        entityBuilder.k("orderNumber", 9)
                .i(29, 8564513649919666376L);
        entityBuilder.k("deviceNumber", 9)
                .i(30, 5932104218636967429L);
        entityBuilder.k("parametersQr", 9)
                .i(43, 9218188448447502236L);
        entityBuilder.k("transportType", 9)
                .i(34, 7892232954291269643L);
        entityBuilder.k("fareShortName", 9)
                .i(35, 5726365835322635164L);
        entityBuilder.k("depId", 9)
                .i(36, 2862511888311659141L);
        entityBuilder.k("regId", 9)
                .i(37, 749375642926507615L);
        entityBuilder.k("merchantName", 9)
                .i(38, 6778479216399821198L);
        entityBuilder.k("merchantLogin", 9)
                .i(39, 293954276155359433L);
        entityBuilder.k("stpId1", 6)
                .i(40, 7661115201348648836L);
        entityBuilder.k("stpId2", 6)
                .i(41, 7420238788956427298L);
        entityBuilder.k("idtagType", 9)
                .i(45, 7089840945807003707L);
        // params has ID 25 although it is listed near the end. Property IDs in this class do not
        // follow the order of declaration.
        entityBuilder.k("params", 13)
                .i(25, 8325628800141525470L);
        entityBuilder.k("sourceAmount", 6)
                .i(47, 4086296766887194340L)
                .g(2);
        entityBuilder.k("deviceAmount", 6)
                .i(48, 8823962451122701094L)
                .g(2);
        entityBuilder.k("lastName", 9)
                .i(49, 6424976420722023182L);
        entityBuilder.k("firstName", 9)
                .i(50, 7081689335518087993L);
        entityBuilder.k("dateValue", 5)
                .i(51, 269099729219963239L);
        entityBuilder.k("fiscalNumber", 9)
                .i(52, 5247715542696850756L);
        entityBuilder.k("merchantNames", 13)
                .i(53, 3191718626913839946L);
        entityBuilder.k("fareNames", 13)
                .i(54, 3645430897781711762L);
        entityBuilder.e();
    }

    /** ID: 60 UID: 3109685085208189832 */
    private static void defineExternalParameter(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("ExternalParameter");
        entityBuilder.i(60, 3109685085208189832L).j(7, 5255851206501297602L);
        // localId carries flag 1 in place of a property named id. serverId has the top ID, 7, and
        // is the one j matches. No property uses ID 2.
        entityBuilder.k("localId", 6)
                .i(1, 9006725896068287369L)
                .g(1);
        entityBuilder.k("serverId", 9)
                .i(7, 5255851206501297602L);
        entityBuilder.k("key", 9)
                .i(3, 5445399894489371682L);
        entityBuilder.k("value", 9)
                .i(4, 3343972183832901363L);
        entityBuilder.k("type", 9)
                .i(5, 900190454035108267L);
        entityBuilder.k("localizationMap", 13)
                .i(6, 2232401092256298660L);
        entityBuilder.e();
    }

    /** ID: 51 UID: 4262466814135955445 */
    private static void defineMenuTile(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("MenuTile");
        // j matches fromUser (22), even though it is listed third. IDs 2, 8, 10, 11, 12, 15 and 18
        // are unused.
        entityBuilder.i(51, 4262466814135955445L).j(22, 3077070535420584565L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 5119353774204684405L)
                .g(1);
        entityBuilder.k("position", 5)
                .i(9, 7976430698029341807L);
        entityBuilder.k("fromUser", 1)
                .i(22, 3077070535420584565L);
        entityBuilder.k("canColorize", 1)
                .i(13, 4312363240647555051L);
        entityBuilder.k("actionType", 9)
                .i(14, 5133108909764472996L);
        entityBuilder.k("id1", 6)
                .i(3, 6702665007922845898L);
        entityBuilder.k("id2", 6)
                .i(4, 4575740121369025397L);
        entityBuilder.k("id3", 6)
                .i(5, 6830502894832331973L);
        entityBuilder.k("id4", 6)
                .i(19, 7003217413578584700L);
        entityBuilder.k("name1", 9)
                .i(16, 3618224279738253543L);
        entityBuilder.k("name2", 9)
                .i(17, 4136623460417521637L);
        entityBuilder.k("description", 9)
                .i(6, 1746129164531223127L);
        entityBuilder.k("colorText", 1)
                .i(21, 7490222468537435634L);
        entityBuilder.k("bitmap", 23)
                .i(7, 5884785050586164224L);
        entityBuilder.k("percentDisplay", 9)
                .i(20, 567393798788701193L);
        entityBuilder.e();
    }

    /** ID: 4 UID: 5002850536377046979 */
    private static void defineNfcTag(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("NfcTag");
        // j matches theoremusAllowed (24). IDs 2, 4, 5, 8, 9, 10, 12, 19 and 21 are unused.
        entityBuilder.i(4, 5002850536377046979L).j(24, 4379035133751861300L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 6945588444434969095L)
                .g(129);
        entityBuilder.k("uid", 9)
                .i(15, 2136833440526800925L);
        entityBuilder.k("name", 9)
                .i(3, 6150630384903747979L);
        entityBuilder.k("accountId", 6)
                .i(6, 7452120264750499195L);
        entityBuilder.k("type", 9)
                .i(7, 5282648249974719051L);
        entityBuilder.k("alias", 9)
                .i(11, 6146880173274201511L);
        entityBuilder.k("code", 9)
                .i(13, 1202271568142134384L);
        entityBuilder.k("systemBlocked", 1)
                .i(14, 6762311076103999902L);
        entityBuilder.k("userBlocked", 1)
                .i(16, 2052037598232788054L);
        entityBuilder.k("data", 9)
                .i(17, 7819887924887560481L);
        entityBuilder.k("keyHash", 9)
                .i(18, 3470618881306978791L);
        entityBuilder.k("delistedLocked", 1)
                .i(22, 8709473146670563753L);
        entityBuilder.k("theoremusActive", 1)
                .i(23, 4805949080883093344L);
        entityBuilder.k("parentTagId", 6)
                .i(20, 759748619594930895L);
        entityBuilder.k("theoremusAllowed", 1)
                .i(24, 4379035133751861300L);
        entityBuilder.e();
    }

    /** ID: 53 UID: 6176417947749187280 */
    private static void defineParcelBytes(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("ParcelBytes");
        entityBuilder.i(53, 6176417947749187280L).j(2, 120950355125647556L);
        entityBuilder.k("id", 6)
                .i(1, 8304223134741098748L)
                .g(1);
        entityBuilder.k("data", 23)
                .i(2, 120950355125647556L);
        entityBuilder.e();
    }

    /** ID: 14 UID: 1108231854728484016 */
    private static void definePurchasedSubscription(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("PurchasedSubscription");
        // j matches description (28), listed near the end. IDs 4, 5, 9, 14, 15, 17 and 18 are
        // unused.
        entityBuilder.i(14, 1108231854728484016L).j(28, 7626806501670721451L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 6102550285823027424L)
                .g(129);
        entityBuilder.k("fareId", 6)
                .i(2, 4901520667730752225L);
        entityBuilder.k("tagId", 6)
                .i(3, 1769738944308424829L);
        entityBuilder.k("units", 5)
                .i(8, 7692350742290910565L);
        entityBuilder.k("initialUnits", 5)
                .i(25, 7190054404593537047L);
        entityBuilder.k("startDate", 10)
                .i(6, 7771470491959117150L);
        entityBuilder.k("activationDate", 10)
                .i(16, 5924591893628869150L);
        entityBuilder.k("localizationMap", 13)
                .i(26, 2915529304550944761L);
        entityBuilder.k("params", 13)
                .i(27, 2136791344520297257L);
        entityBuilder.k("expiryDate", 10)
                .i(7, 8564566149855301200L);
        entityBuilder.k("nameLocal", 9)
                .i(10, 4387664029097422811L);
        entityBuilder.k("tagName", 9)
                .i(11, 408420758602244287L);
        entityBuilder.k("status", 5)
                .i(12, 1894078545936829133L);
        entityBuilder.k("purchaseDate", 10)
                .i(13, 4147046547294923137L);
        entityBuilder.k("description", 9)
                .i(28, 7626806501670721451L);
        // prepaidExpiryValue2 has ID 19 and prepaidExpiryValue1 has ID 20. The activation pair
        // below has the same swap (21 and 22).
        entityBuilder.k("prepaidExpiryValue2", 9)
                .i(19, 5714496556203380796L);
        entityBuilder.k("prepaidExpiryValue1", 9)
                .i(20, 503712622264524400L);
        entityBuilder.k("prepaidActivationValue2", 9)
                .i(21, 765867876564675532L);
        entityBuilder.k("prepaidActivationValue1", 9)
                .i(22, 2964886606247709614L);
        entityBuilder.k("priceCents", 6)
                .i(23, 3078731840657721085L);
        entityBuilder.k("currency", 9)
                .i(24, 8722392709412144343L);
        entityBuilder.e();
    }

    /** ID: 63 UID: 2285684910134428200 */
    private static void defineRecentPlace(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("RecentPlace");
        entityBuilder.i(63, 2285684910134428200L).j(9, 35184419702869978L);
        entityBuilder.k("id", 6)
                .i(1, 7106816707538174546L)
                .g(1);
        entityBuilder.k("name", 9)
                .i(2, 7993579575264484748L);
        entityBuilder.k("stopId", 6)
                .i(8, 5507131710598868093L);
        entityBuilder.k("lat", 8)
                .i(3, 5628443884564457740L);
        entityBuilder.k("lng", 8)
                .i(4, 3564254322936728198L);
        entityBuilder.k("isFavorite", 1)
                .i(9, 35184419702869978L);
        entityBuilder.k("isHome", 1)
                .i(5, 1505772352008134908L);
        entityBuilder.k("isWork", 1)
                .i(6, 3954040521343391783L);
        entityBuilder.k("created", 10)
                .i(7, 7221467488667071776L);
        entityBuilder.e();
    }

    /** ID: 74 UID: 984424310247512243 */
    private static void defineSavedSearchBus(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("SavedSearchBus");
        // hasBack (10) is the top ID that j matches. IDs 4, 5 and 6 are unused.
        entityBuilder.i(74, 984424310247512243L).j(10, 9030303982318086191L);
        entityBuilder.k("id", 6)
                .i(1, 3921534306517263094L)
                .g(1);
        entityBuilder.k("departureId", 6)
                .i(2, 2005511537592238318L);
        entityBuilder.k("destinationId", 6)
                .i(3, 3345165454073631091L);
        entityBuilder.k("diffDeparture", 5)
                .i(7, 5996945276612244347L);
        entityBuilder.k("diffDepartureBack", 5)
                .i(9, 9147474524442900981L);
        entityBuilder.k("hasBack", 1)
                .i(10, 9030303982318086191L);
        entityBuilder.k("lastUsed", 6)
                .i(8, 4948966784853595867L);
        entityBuilder.e();
    }

    /** ID: 72 UID: 3802277520348010469 */
    private static void defineServiceBookRequest(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("ServiceBookRequest");
        // IDs 1 to 12 are all used and listed in ID order, so carEngine (12) is both last and the
        // one j matches.
        entityBuilder.i(72, 3802277520348010469L).j(12, 6411742590732701324L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 98857494324762602L)
                .g(1);
        entityBuilder.k("price", 8)
                .i(2, 1766868266840627311L);
        entityBuilder.k("dateCreated", 10)
                .i(3, 8063946938434939478L);
        entityBuilder.k("dateBook", 10)
                .i(4, 1251998015939942572L);
        entityBuilder.k("dateFinished", 10)
                .i(5, 319669830688375683L);
        entityBuilder.k("state", 5)
                .i(6, 4236219014644289484L);
        entityBuilder.k("executorId", 6)
                .i(7, 7787940897035877984L);
        // Every property with type code 30 in this class also carries flag 2, here and in
        // ServiceFindRequest, TStation and TrainNumberAndClasses.
        entityBuilder.k("comments", 30)
                .i(8, 7107253592562706875L)
                .g(2);
        entityBuilder.k("carInterior", 1)
                .i(9, 2181685761885940412L);
        entityBuilder.k("carExterior", 1)
                .i(10, 1668625074880841750L);
        entityBuilder.k("carTrunk", 1)
                .i(11, 8000627539155536486L);
        entityBuilder.k("carEngine", 1)
                .i(12, 6411742590732701324L);
        entityBuilder.e();
    }

    /** ID: 71 UID: 5923546848729322826 */
    private static void defineServiceFindRequest(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("ServiceFindRequest");
        // carNumber (17) is listed mid-way but is the top ID that j matches. IDs 2 and 14 are
        // unused.
        entityBuilder.i(71, 5923546848729322826L).j(17, 3110477180647968787L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 7290646904521919644L)
                .g(1);
        entityBuilder.k("price", 8)
                .i(6, 6909154910650495901L);
        entityBuilder.k("waitMinutes", 5)
                .i(7, 6262010735514436868L);
        entityBuilder.k("dateCreated", 10)
                .i(3, 839074497405477093L);
        entityBuilder.k("dateFinished", 10)
                .i(4, 1370416209888851901L);
        entityBuilder.k("dateBookStart", 10)
                .i(15, 6079488838149764835L);
        entityBuilder.k("dateBookEnd", 10)
                .i(16, 2811441354382030650L);
        entityBuilder.k("carNumber", 9)
                .i(17, 3110477180647968787L);
        entityBuilder.k("state", 5)
                .i(5, 1315250839097606720L);
        entityBuilder.k("executorId", 6)
                .i(12, 7993148532076235642L);
        entityBuilder.k("comments", 30)
                .i(13, 4021032725009204918L)
                .g(2);
        entityBuilder.k("carInterior", 1)
                .i(8, 4199213390739696844L);
        entityBuilder.k("carExterior", 1)
                .i(9, 2986062026924316767L);
        entityBuilder.k("carTrunk", 1)
                .i(10, 1992774455838253249L);
        entityBuilder.k("carEngine", 1)
                .i(11, 5896269364195835156L);
        entityBuilder.e();
    }

    /** ID: 55 UID: 8317101136697093097 */
    private static void defineServiceStopRaw(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("ServiceStopRaw");
        entityBuilder.i(55, 8317101136697093097L).j(10, 7488068049404499317L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 7792223810477655342L)
                .g(1);
        entityBuilder.k("shortName", 9)
                .i(2, 5722043561304317803L);
        entityBuilder.k("name", 9)
                .i(3, 4494214882842642355L);
        entityBuilder.k("latlon", 9)
                .i(4, 6575727417266446202L)
                .g(2);
        entityBuilder.k("address", 9)
                .i(5, 1928398488465189832L);
        entityBuilder.k("placeId", 9)
                .i(6, 2449183747966855520L);
        entityBuilder.k("description", 9)
                .i(7, 7722966524372940689L);
        entityBuilder.k("type", 5)
                .i(8, 3905766144174877875L);
        entityBuilder.k("seqno", 6)
                .i(9, 3876613834649572628L);
        entityBuilder.k("active", 1)
                .i(10, 7488068049404499317L);
        entityBuilder.e();
    }

    /** ID: 57 UID: 7140415566354542166 */
    private static void defineSubscriptionStub(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("SubscriptionStub");
        entityBuilder.i(57, 7140415566354542166L).j(18, 1537979812836109190L);
        entityBuilder.k("id", 6)
                .i(1, 8197172302638995520L)
                .g(1);
        entityBuilder.k("ticketId", 6)
                .i(2, 8409077000962733827L);
        entityBuilder.k("fareId", 6)
                .i(3, 1044297290618621822L);
        entityBuilder.k("tagId", 6)
                .i(4, 6864864208164233230L);
        entityBuilder.k("name", 9)
                .i(5, 4244762368595656663L);
        entityBuilder.k("tagName", 9)
                .i(6, 4605016203155674840L);
        entityBuilder.k("tagType", 9)
                .i(7, 75493314964855502L);
        // startDate, expiryDate and createdDate use type code 9 here, while fields named like
        // dates in other entities use 10. Their numeric counterparts are startDateLong and
        // expiryDateLong, with code 6.
        entityBuilder.k("startDate", 9)
                .i(8, 3927492329619917258L);
        entityBuilder.k("startDateLong", 6)
                .i(9, 5248319073056051095L);
        entityBuilder.k("expiryDate", 9)
                .i(10, 1664784520782955026L);
        entityBuilder.k("expiryDateLong", 6)
                .i(11, 8614768420107449105L);
        entityBuilder.k("createdDate", 9)
                .i(12, 1890413416948627228L);
        entityBuilder.k("percentDisplay", 9)
                .i(13, 2117706015324543127L);
        entityBuilder.k("percentValue", 5)
                .i(14, 9156378790999263122L)
                .g(2);
        entityBuilder.k("fareUnits", 5)
                .i(15, 7776333491815956139L);
        entityBuilder.k("units", 5)
                .i(16, 8218950881111696387L);
        entityBuilder.k("priceCents", 6)
                .i(17, 6683838137662095052L);
        entityBuilder.k("priceCurrency", 9)
                .i(18, 1537979812836109190L);
        entityBuilder.e();
    }

    /** ID: 80 UID: 2663570829660946450 */
    private static void defineTStation(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("TStation");
        entityBuilder.i(80, 2663570829660946450L).j(5, 4149038298270979776L);
        // id carries flag 129. namesLocalized (5) is the top ID that j matches.
        entityBuilder.k("id", 6)
                .i(1, 8158952226124154704L)
                .g(129);
        entityBuilder.k("name", 9)
                .i(2, 8857051589919966504L);
        entityBuilder.k("timeZone", 9)
                .i(3, 2301580543617810983L);
        entityBuilder.k("usedInObs", 1)
                .i(4, 6084741184657831528L);
        entityBuilder.k("namesLocalized", 30)
                .i(5, 4149038298270979776L)
                .g(2);
        entityBuilder.e();
    }

    /** ID: 69 UID: 4983142557017590705 */
    private static void defineTrainNumberAndClasses(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("TrainNumberAndClasses");
        entityBuilder.i(69, 4983142557017590705L).j(3, 3646565573526784841L);
        entityBuilder.k("id", 6)
                .i(1, 6210392432125724349L)
                .g(1);
        entityBuilder.k("name", 9)
                .i(2, 8134486401000831940L);
        entityBuilder.k("coachClasses", 30)
                .i(3, 3646565573526784841L)
                .g(2);
        entityBuilder.e();
    }

    /** ID: 47 UID: 4363610001509512855 */
    private static void defineTrainPerson(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("TrainPerson");
        // j matches profileDocNumberNew (30). Only IDs 1, 5, 13–15, 18, 19, 21, 25, 26 and 28–30
        // are in use.
        entityBuilder.i(47, 4363610001509512855L).j(30, 414336930631338341L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 6135610340370331802L)
                .g(129);
        entityBuilder.k("firstName", 9)
                .i(13, 4575220210891699844L);
        entityBuilder.k("patronymicName", 9)
                .i(14, 2092036182057988357L);
        entityBuilder.k("lastName", 9)
                .i(15, 2746772940982081296L);
        entityBuilder.k("gender", 5)
                .i(5, 7560861989246503970L);
        entityBuilder.k("address", 9)
                .i(18, 8097389801680128997L);
        entityBuilder.k("email", 9)
                .i(19, 5428446563901897461L);
        entityBuilder.k("phone", 9)
                .i(21, 7120466742068653266L);
        entityBuilder.k("nationalityId", 6)
                .i(25, 4387557943302326334L)
                .g(2);
        entityBuilder.k("isMainDocPassport", 1)
                .i(26, 8062872557983609462L);
        entityBuilder.k("mainDocNumberNew", 9)
                .i(28, 820332829319407978L);
        entityBuilder.k("profileIdNew", 6)
                .i(29, 8081966606218618380L)
                .g(2);
        entityBuilder.k("profileDocNumberNew", 9)
                .i(30, 414336930631338341L);
        entityBuilder.e();
    }

    /** ID: 50 UID: 6755718013429729773 */
    private static void defineTrainSavedSearch(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("TrainSavedSearch");
        entityBuilder.i(50, 6755718013429729773L).j(9, 6784474669427079676L);
        entityBuilder.h(1);
        entityBuilder.k("id", 6)
                .i(1, 5070633854850816330L)
                .g(1);
        entityBuilder.k("departureId", 6)
                .i(2, 4214895941257897390L);
        entityBuilder.k("destinationId", 6)
                .i(3, 4351791798435363526L);
        entityBuilder.k("departureDate", 10)
                .i(4, 7821560552162179437L);
        entityBuilder.k("searchBothWays", 1)
                .i(5, 5648436524468598727L);
        entityBuilder.k("backDate", 10)
                .i(6, 1885922682773361724L);
        entityBuilder.k("diffDeparture", 5)
                .i(7, 519911047902003957L);
        entityBuilder.k("diffBack", 5)
                .i(8, 7103804967877360391L);
        entityBuilder.k("lastUsed", 6)
                .i(9, 6784474669427079676L);
        entityBuilder.e();
    }

    /** ID: 77 UID: 5260790916186179826 */
    private static void defineTransportType(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("TransportType");
        entityBuilder.i(77, 5260790916186179826L).j(4, 6835106932805298561L);
        entityBuilder.h(1);
        // No property here has ID 1. internalId is declared last, yet it carries flag 1 and its ID
        // 4 is the top ID that j matches.
        entityBuilder.k("shortName", 9)
                .i(2, 1634540796396233947L);
        entityBuilder.k("localizationMap", 13)
                .i(3, 4873842099410780590L);
        entityBuilder.k("internalId", 6)
                .i(4, 6835106932805298561L)
                .g(1);
        entityBuilder.e();
    }

    /** ID: 49 UID: 6968647804588335738 */
    private static void defineUserProfile(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("UserProfile");
        entityBuilder.i(49, 6968647804588335738L).j(11, 8030147925710602825L);
        entityBuilder.h(1);
        // localId (ID 6) carries flag 129. id is a separate plain field with ID 11, the highest
        // here and the one j matches. IDs 1 and 9 are unused.
        entityBuilder.k("localId", 6)
                .i(6, 7216332444461554466L)
                .g(129);
        entityBuilder.k("id", 6)
                .i(11, 8030147925710602825L);
        entityBuilder.k("email", 9)
                .i(2, 592870457652412441L);
        entityBuilder.k("phone", 9)
                .i(10, 653959441975465648L);
        entityBuilder.k("firstName", 9)
                .i(3, 8623898495401305890L);
        entityBuilder.k("patronymicName", 9)
                .i(8, 373026637330279772L);
        entityBuilder.k("gender", 5)
                .i(4, 332135566897684570L);
        entityBuilder.k("lastName", 9)
                .i(5, 7505526053725008025L);
        entityBuilder.k("params", 13)
                .i(7, 3209428201226919034L);
        entityBuilder.e();
    }

    /** Creates a store builder with the model and all entity infos registered. */
    public static io.objectbox.BoxStoreBuilder createObjectBoxStore() {
        // buildModelBytes runs on every call, so each builder gets freshly built model bytes and
        // nothing is cached between calls.
        io.objectbox.BoxStoreBuilder store = new io.objectbox.BoxStoreBuilder(buildModelBytes());
        // TrainPersonInfo resolves through the import from dtotrain. Every other info here is
        // unqualified and resolves in this package. The names do not share one suffix
        // (MenuTileProperties, NfcTagInfo, ParcelBytesInfo), so each info must be matched to its
        // entity by name.
        store.q(AccountEntityInfo.INSTANCE);
        store.q(AccountLimitEntityInfo.INSTANCE);
        store.q(AuditEventEntityInfo.INSTANCE);
        store.q(BalloonHelpEntityInfo.INSTANCE);
        store.q(CoachSeatDirectoryDtoEntityInfo.INSTANCE);
        store.q(EventEntryEntityInfo.INSTANCE);
        store.q(ExternalParameterEntityInfo.INSTANCE);
        store.q(MenuTileProperties.INSTANCE);
        store.q(NfcTagInfo.INSTANCE);
        store.q(ParcelBytesInfo.INSTANCE);
        store.q(PurchasedSubscriptionEntityInfo.INSTANCE);
        store.q(RecentPlaceEntityInfo.INSTANCE);
        store.q(SavedSearchBusInfo.INSTANCE);
        store.q(ServiceBookRequestInfo.INSTANCE);
        store.q(ServiceFindRequestInfo.INSTANCE);
        store.q(ServiceStopRawEntityInfo.INSTANCE);
        store.q(SubscriptionStubEntityInfo.INSTANCE);
        store.q(TStationEntityInfo.INSTANCE);
        store.q(TrainNumberAndClassesEntityInfo.INSTANCE);
        store.q(TrainPersonInfo.INSTANCE);
        store.q(TrainSavedSearchEntityInfo.INSTANCE);
        store.q(TransportTypeEntityInfo.INSTANCE);
        store.q(UserProfileEntityInfo.INSTANCE);
        // The builder is returned without being built. No store is opened here, so the caller
        // finishes configuration and builds it.
        return store;
    }
}

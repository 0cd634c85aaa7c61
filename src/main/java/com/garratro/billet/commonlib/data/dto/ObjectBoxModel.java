/*
 * Builds the ObjectBox schema for the app's local store and hands it to a store builder.
 * buildModelBytes creates one ModelBuilder and records the global last entity, last index and last
 * relation id/UID pairs. It then calls each define method in turn. Each one opens an entity, sets
 * its id/UID and last property pair, adds properties with their id/UID and optional flags, and
 * closes the entity with entityDone. createObjectBoxStore passes the serialized model into a new
 * BoxStoreBuilder and registers one EntityInfo object for each of the 23 entities, in the same
 * alphabetical order; nothing is cached, so every call rebuilds the model bytes from scratch.
 */
package com.garratro.billet.commonlib.data.dto;

import com.garratro.billet.commonlib.data.dtotrain.TrainPersonInfo;

/**
 * ObjectBox model of all stored entities. Each entity is registered with its ID, UID,
 * last property ID and its properties, each with ID, UID and flags.
 */
public class ObjectBoxModel {
    /** Builds the ObjectBox model bytes for all entities. */
    private static byte[] buildModelBytes() {
        // A fresh builder per call means no model state is shared between stores; every entity
        // below is added to this one instance and serialized only once, when build() runs at the
        // end.
        io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();
        // The last-entity pair is 81 with a UID that none of the 23 entities below carries, while
        // the highest entity id actually defined is 80 (TStation); a new entity therefore needs an
        // id above 81 and a UID of its own.
        modelBuilder.lastEntityId(81, 3756611101162295489L);
        // No property below declares an index, yet the last-index pair (11) is still written into
        // the model; like the other counters it must be set before build() for it to end up in the
        // bytes.
        modelBuilder.lastIndexId(11, 7829265980572343993L);
        // No relation is defined below either, but the last-relation pair (6) is recorded
        // alongside the other two counters.
        modelBuilder.lastRelationId(6, 6322354868156082753L);
        // Each define method closes its entity with entityDone before returning, so every entity()
        // call starts from a closed entity on the shared builder; the alphabetical call order
        // matches createObjectBoxStore, but each entity is identified by its id/UID pair, not by
        // its place in this list.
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
        // build() turns everything added above into the byte array that createObjectBoxStore hands
        // to BoxStoreBuilder; anything added to modelBuilder after this call would not be part of
        // it.
        return modelBuilder.build();
    }

    /** ID: 2 UID: 1228477187235345810 */
    private static void defineAccount(io.objectbox.ModelBuilder modelBuilder) {
        // Account's key carries flags 129, a value also given to the keys of EventEntry, NfcTag,
        // PurchasedSubscription, TStation, TrainPerson and UserProfile; the other 16 entities give
        // their key flags 1.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Account");
        // The lastPropertyId pair repeats the id and UID of autoTopup (7), the highest property id
        // here; every entity in this file keeps that pairing, so a new property means raising this
        // pair to the new property's id and UID.
        entityBuilder.id(2, 1228477187235345810L).lastPropertyId(7, 728722294550747602L);
        // Entity flag 1 is set on 13 of the 23 entities; AccountLimit, BalloonHelp,
        // CoachSeatDirectoryDto, ExternalParameter, ParcelBytes, RecentPlace, SavedSearchBus,
        // SubscriptionStub, TStation and TrainNumberAndClasses are built without any entity flags.
        entityBuilder.flags(1);
        // 129 is 128 + 1: it sets the bit 1 that every key in this file carries, plus bit 128,
        // which only the seven keys listed above add.
        entityBuilder.property("id", 6)
                .id(1, 4164431276124100645L)
                .flags(129);
        entityBuilder.property("name", 9)
                .id(2, 49075951990014750L);
        entityBuilder.property("valid", 1)
                .id(3, 4909658491415560623L);
        entityBuilder.property("current", 1)
                .id(4, 6962652847114638417L);
        entityBuilder.property("balance", 8)
                .id(5, 4069351431483144539L);
        entityBuilder.property("currency", 9)
                .id(6, 5534217273471233626L);
        // autoTopup is declared last and also has the highest id, but that match is coincidental
        // to Account; in most entities below the highest id sits somewhere in the middle of the
        // list.
        entityBuilder.property("autoTopup", 1)
                .id(7, 728722294550747602L);
        entityBuilder.entityDone();
    }

    /** ID: 43 UID: 827221878488277048 */
    private static void defineAccountLimit(io.objectbox.ModelBuilder modelBuilder) {
        // accountId is a plain type-6 column like the entity's own key and no relation is declared
        // for it, so nothing in this model ties its value to an Account row.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AccountLimit");
        entityBuilder.id(43, 827221878488277048L).lastPropertyId(4, 4321867321056250899L);
        entityBuilder.property("id", 6)
                .id(1, 3259569526868063977L)
                .flags(1);
        entityBuilder.property("accountId", 6)
                .id(2, 8694813371239959218L);
        entityBuilder.property("limit", 8)
                .id(3, 5509061136416055522L);
        entityBuilder.property("notified", 1)
                .id(4, 4321867321056250899L);
        entityBuilder.entityDone();
    }

    /** ID: 19 UID: 5650508577626980749 */
    private static void defineAuditEvent(io.objectbox.ModelBuilder modelBuilder) {
        // Property ids here appear as 1, 2, 6, 5, 4, 7 and id 3 is absent, so ids are not
        // positions: the list may be reordered, but each id/UID pair has to stay with the property
        // it was given to.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AuditEvent");
        entityBuilder.id(19, 5650508577626980749L).lastPropertyId(7, 1914223866067254043L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 9222348676363489210L)
                .flags(1);
        // date uses type code 10, the same code EventEntry, PurchasedSubscription, RecentPlace,
        // ServiceBookRequest, ServiceFindRequest and TrainSavedSearch give to their date-named
        // columns.
        entityBuilder.property("date", 10)
                .id(2, 4464610353844626513L);
        entityBuilder.property("source", 9)
                .id(6, 3425450385289583572L);
        entityBuilder.property("description", 9)
                .id(5, 6371011130849633477L);
        entityBuilder.property("text", 9)
                .id(4, 4198387560427387040L);
        // pid is an ordinary type-6 column; no relation is declared, so the model does not link it
        // to any other entity's key.
        entityBuilder.property("pid", 6)
                .id(7, 1914223866067254043L);
        entityBuilder.entityDone();
    }

    /** ID: 73 UID: 8566529754410216546 */
    private static void defineBalloonHelp(io.objectbox.ModelBuilder modelBuilder) {
        // BalloonHelp is a three-property entity with ids 1 to 3 in order and no entity flags;
        // shortName at id 3 is both last and highest.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BalloonHelp");
        entityBuilder.id(73, 8566529754410216546L).lastPropertyId(3, 1597546651091924015L);
        entityBuilder.property("id", 6)
                .id(1, 3548035833145343995L)
                .flags(1);
        entityBuilder.property("className", 9)
                .id(2, 6844868855706292745L);
        entityBuilder.property("shortCode", 9)
                .id(3, 1597546651091924015L);
        entityBuilder.entityDone();
    }

    /** ID: 79 UID: 6141140500804474120 */
    private static void defineCoachSeatDirectoryDto(io.objectbox.ModelBuilder modelBuilder) {
        // The key here is dbId (id 2, flags 1), not the property named id; id and coachId are
        // ordinary type-6 columns, so values read from them are not store keys for this entity.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CoachSeatDirectoryDto");
        entityBuilder.id(79, 6141140500804474120L).lastPropertyId(7, 8873684201028483821L);
        entityBuilder.property("coachId", 6)
                .id(1, 820155633562800372L);
        entityBuilder.property("dbId", 6)
                .id(2, 6091375930251869914L)
                .flags(1);
        entityBuilder.property("id", 6)
                .id(3, 2900873715661572644L);
        entityBuilder.property("number", 9)
                .id(4, 3661087906566792497L);
        // topLeftDto holds id 7 while params holds 6 and id 5 is unused, which is why
        // lastPropertyId is 7 even though topLeftDto is not the last property declared.
        entityBuilder.property("topLeftDto", 9)
                .id(7, 8873684201028483821L)
                .flags(2);
        // Type code 13 is used by every params, localizationMap, merchantNames and fareNames
        // property in this file and by no other property.
        entityBuilder.property("params", 13)
                .id(6, 3015224845306734800L);
        entityBuilder.entityDone();
    }

    /** ID: 1 UID: 9016609534498855615 */
    private static void defineEventEntry(io.objectbox.ModelBuilder modelBuilder) {
        // EventEntry is the widest entity, with 41 properties whose ids run up to 54; ids such as
        // 7, 13 and 14 are absent, and the next free id is 55.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EventEntry");
        entityBuilder.id(1, 9016609534498855615L).lastPropertyId(54, 3645430897781711762L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 7966020420649564107L)
                .flags(129);
        entityBuilder.property("accountId", 6)
                .id(2, 2029821000531311877L);
        // eventDate, paymentDate, terminalDate and sortDate share type code 10 but are four
        // separate columns; nothing in the model derives one from another.
        entityBuilder.property("eventDate", 10)
                .id(3, 3638407276827196650L);
        entityBuilder.property("paymentDate", 10)
                .id(4, 8876980490310289527L);
        entityBuilder.property("terminalDate", 10)
                .id(5, 5582001630755045807L);
        entityBuilder.property("amount", 8)
                .id(6, 335332153089203751L);
        // amountCurrency sits beside amount in the list but carries id 19, another case where list
        // position and id differ.
        entityBuilder.property("amountCurrency", 9)
                .id(19, 5593694809136465172L);
        entityBuilder.property("actionApiCode", 9)
                .id(8, 4736632595488705244L);
        entityBuilder.property("statusApiCode", 9)
                .id(9, 2717726427903881250L);
        entityBuilder.property("serviceId", 6)
                .id(10, 2170775567668160299L);
        entityBuilder.property("serviceName", 9)
                .id(11, 4031606137685389287L);
        entityBuilder.property("fareName", 9)
                .id(12, 1603797517746716884L);
        entityBuilder.property("idTagName", 9)
                .id(15, 993037335383454941L);
        entityBuilder.property("idTagId", 6)
                .id(16, 8479575531097203519L);
        entityBuilder.property("ticketNumber", 9)
                .id(18, 3909005159250917157L);
        entityBuilder.property("sortDate", 10)
                .id(24, 6817168485155081489L);
        // actionType uses type code 5 here, while MenuTile gives its own actionType property type
        // code 9; same-named properties in different entities are unrelated columns.
        entityBuilder.property("actionType", 5)
                .id(26, 4475697368140393963L);
        entityBuilder.property("panHash", 9)
                .id(27, 3756403403880293351L);
        // position (id 28) and position2 (id 31) both carry flags 2; across the file flags 2
        // appears on properties of type codes 5, 6, 9 and 30, so it is set per property rather
        // than implied by the type.
        entityBuilder.property("position", 9)
                .id(28, 7329067134324706318L)
                .flags(2);
        entityBuilder.property("position2", 9)
                .id(31, 6704376329580883548L)
                .flags(2);
        entityBuilder.property("orderNumber", 9)
                .id(29, 8564513649919666376L);
        entityBuilder.property("deviceNumber", 9)
                .id(30, 5932104218636967429L);
        entityBuilder.property("parametersQr", 9)
                .id(43, 9218188448447502236L);
        entityBuilder.property("transportType", 9)
                .id(34, 7892232954291269643L);
        entityBuilder.property("fareShortName", 9)
                .id(35, 5726365835322635164L);
        entityBuilder.property("depId", 9)
                .id(36, 2862511888311659141L);
        entityBuilder.property("regId", 9)
                .id(37, 749375642926507615L);
        entityBuilder.property("merchantName", 9)
                .id(38, 6778479216399821198L);
        entityBuilder.property("merchantLogin", 9)
                .id(39, 293954276155359433L);
        entityBuilder.property("stpId1", 6)
                .id(40, 7661115201348648836L);
        entityBuilder.property("stpId2", 6)
                .id(41, 7420238788956427298L);
        entityBuilder.property("idtagType", 9)
                .id(45, 7089840945807003707L);
        // params (id 25) is declared between ids 45 and 47; only its id/UID pair places it in the
        // stored schema.
        entityBuilder.property("params", 13)
                .id(25, 8325628800141525470L);
        // sourceAmount and deviceAmount are type-6 columns with flags 2, while amount above uses
        // type code 8; the three are stored independently of one another.
        entityBuilder.property("sourceAmount", 6)
                .id(47, 4086296766887194340L)
                .flags(2);
        entityBuilder.property("deviceAmount", 6)
                .id(48, 8823962451122701094L)
                .flags(2);
        entityBuilder.property("lastName", 9)
                .id(49, 6424976420722023182L);
        entityBuilder.property("firstName", 9)
                .id(50, 7081689335518087993L);
        // dateValue uses type code 5, not the 10 of the other date-named columns in this entity.
        entityBuilder.property("dateValue", 5)
                .id(51, 269099729219963239L);
        entityBuilder.property("fiscalNumber", 9)
                .id(52, 5247715542696850756L);
        entityBuilder.property("merchantNames", 13)
                .id(53, 3191718626913839946L);
        entityBuilder.property("fareNames", 13)
                .id(54, 3645430897781711762L);
        entityBuilder.entityDone();
    }

    /** ID: 60 UID: 3109685085208189832 */
    private static void defineExternalParameter(io.objectbox.ModelBuilder modelBuilder) {
        // The key is localId (flags 1); serverId is declared second but holds id 7, the entity's
        // highest, so it rather than localizationMap (id 6) sets lastPropertyId, and id 2 is
        // unused.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ExternalParameter");
        entityBuilder.id(60, 3109685085208189832L).lastPropertyId(7, 5255851206501297602L);
        entityBuilder.property("localId", 6)
                .id(1, 9006725896068287369L)
                .flags(1);
        // serverId is a type-9 column separate from the type-6 key, so this model does not use
        // server identifiers as store keys.
        entityBuilder.property("serverId", 9)
                .id(7, 5255851206501297602L);
        entityBuilder.property("key", 9)
                .id(3, 5445399894489371682L);
        entityBuilder.property("value", 9)
                .id(4, 3343972183832901363L);
        entityBuilder.property("type", 9)
                .id(5, 900190454035108267L);
        entityBuilder.property("localizationMap", 13)
                .id(6, 2232401092256298660L);
        entityBuilder.entityDone();
    }

    /** ID: 51 UID: 4262466814135955445 */
    private static void defineMenuTile(io.objectbox.ModelBuilder modelBuilder) {
        // MenuTile's ids appear as 1, 9, 22, 13, 14, 3, 4, 5, 19, 16, 17, 6, 21, 7, 20, leaving 2,
        // 8, 10, 11, 12, 15 and 18 unused; fromUser at 22 is the highest and matches
        // lastPropertyId.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MenuTile");
        entityBuilder.id(51, 4262466814135955445L).lastPropertyId(22, 3077070535420584565L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 5119353774204684405L)
                .flags(1);
        // position here is type code 5, while EventEntry's position properties are type code 9
        // with flags 2; each entity defines its own columns.
        entityBuilder.property("position", 5)
                .id(9, 7976430698029341807L);
        entityBuilder.property("fromUser", 1)
                .id(22, 3077070535420584565L);
        entityBuilder.property("canColorize", 1)
                .id(13, 4312363240647555051L);
        entityBuilder.property("actionType", 9)
                .id(14, 5133108909764472996L);
        entityBuilder.property("id1", 6)
                .id(3, 6702665007922845898L);
        entityBuilder.property("id2", 6)
                .id(4, 4575740121369025397L);
        entityBuilder.property("id3", 6)
                .id(5, 6830502894832331973L);
        entityBuilder.property("id4", 6)
                .id(19, 7003217413578584700L);
        entityBuilder.property("name1", 9)
                .id(16, 3618224279738253543L);
        entityBuilder.property("name2", 9)
                .id(17, 4136623460417521637L);
        entityBuilder.property("description", 9)
                .id(6, 1746129164531223127L);
        entityBuilder.property("colorText", 1)
                .id(21, 7490222468537435634L);
        // bitmap uses type code 23, the code ParcelBytes also gives its data column; these are the
        // only two type-23 properties in the file.
        entityBuilder.property("bitmap", 23)
                .id(7, 5884785050586164224L);
        entityBuilder.property("percentDisplay", 9)
                .id(20, 567393798788701193L);
        entityBuilder.entityDone();
    }

    /** ID: 4 UID: 5002850536377046979 */
    private static void defineNfcTag(io.objectbox.ModelBuilder modelBuilder) {
        // The key is id with flags 129; ids appear as 1, 15, 3, 6, 7, 11, 13, 14, 16, 17, 18, 22,
        // 23, 20, 24, so several below 24 are unused.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NfcTag");
        entityBuilder.id(4, 5002850536377046979L).lastPropertyId(24, 4379035133751861300L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 6945588444434969095L)
                .flags(129);
        // The property named uid is an ordinary type-9 column (id 15) and has nothing to do with
        // the UID numbers passed to id() throughout this file.
        entityBuilder.property("uid", 9)
                .id(15, 2136833440526800925L);
        entityBuilder.property("name", 9)
                .id(3, 6150630384903747979L);
        entityBuilder.property("accountId", 6)
                .id(6, 7452120264750499195L);
        entityBuilder.property("type", 9)
                .id(7, 5282648249974719051L);
        entityBuilder.property("alias", 9)
                .id(11, 6146880173274201511L);
        entityBuilder.property("code", 9)
                .id(13, 1202271568142134384L);
        // systemBlocked, userBlocked and delistedLocked share type code 1 but are separate
        // columns; the model does not combine them.
        entityBuilder.property("systemBlocked", 1)
                .id(14, 6762311076103999902L);
        entityBuilder.property("userBlocked", 1)
                .id(16, 2052037598232788054L);
        entityBuilder.property("data", 9)
                .id(17, 7819887924887560481L);
        entityBuilder.property("keyHash", 9)
                .id(18, 3470618881306978791L);
        entityBuilder.property("delistedLocked", 1)
                .id(22, 8709473146670563753L);
        entityBuilder.property("theoremusActive", 1)
                .id(23, 4805949080883093344L);
        // parentTagId is an ordinary type-6 column with no relation declared, so the model does
        // not check that it names an existing NfcTag key.
        entityBuilder.property("parentTagId", 6)
                .id(20, 759748619594930895L);
        entityBuilder.property("theoremusAllowed", 1)
                .id(24, 4379035133751861300L);
        entityBuilder.entityDone();
    }

    /** ID: 53 UID: 6176417947749187280 */
    private static void defineParcelBytes(io.objectbox.ModelBuilder modelBuilder) {
        // ParcelBytes is the smallest entity: a key and one type-23 column, ids 1 and 2, with no
        // entity flags.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ParcelBytes");
        entityBuilder.id(53, 6176417947749187280L).lastPropertyId(2, 120950355125647556L);
        entityBuilder.property("id", 6)
                .id(1, 8304223134741098748L)
                .flags(1);
        entityBuilder.property("data", 23)
                .id(2, 120950355125647556L);
        entityBuilder.entityDone();
    }

    /** ID: 14 UID: 1108231854728484016 */
    private static void definePurchasedSubscription(io.objectbox.ModelBuilder modelBuilder) {
        // description is declared near the end yet holds id 28, the highest, which lastPropertyId
        // mirrors; declaration order and id order diverge throughout this entity.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PurchasedSubscription");
        entityBuilder.id(14, 1108231854728484016L).lastPropertyId(28, 7626806501670721451L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 6102550285823027424L)
                .flags(129);
        entityBuilder.property("fareId", 6)
                .id(2, 4901520667730752225L);
        entityBuilder.property("tagId", 6)
                .id(3, 1769738944308424829L);
        // units (id 8) and initialUnits (id 25) are separate type-5 columns; nothing in the model
        // keeps one derived from the other.
        entityBuilder.property("units", 5)
                .id(8, 7692350742290910565L);
        entityBuilder.property("initialUnits", 5)
                .id(25, 7190054404593537047L);
        entityBuilder.property("startDate", 10)
                .id(6, 7771470491959117150L);
        entityBuilder.property("activationDate", 10)
                .id(16, 5924591893628869150L);
        entityBuilder.property("localizationMap", 13)
                .id(26, 2915529304550944761L);
        entityBuilder.property("params", 13)
                .id(27, 2136791344520297257L);
        entityBuilder.property("expiryDate", 10)
                .id(7, 8564566149855301200L);
        entityBuilder.property("nameLocal", 9)
                .id(10, 4387664029097422811L);
        entityBuilder.property("tagName", 9)
                .id(11, 408420758602244287L);
        // status uses type code 5, stored as a plain column with no flags.
        entityBuilder.property("status", 5)
                .id(12, 1894078545936829133L);
        entityBuilder.property("purchaseDate", 10)
                .id(13, 4147046547294923137L);
        entityBuilder.property("description", 9)
                .id(28, 7626806501670721451L);
        entityBuilder.property("prepaidExpiryValue2", 9)
                .id(19, 5714496556203380796L);
        entityBuilder.property("prepaidExpiryValue1", 9)
                .id(20, 503712622264524400L);
        entityBuilder.property("prepaidActivationValue2", 9)
                .id(21, 765867876564675532L);
        entityBuilder.property("prepaidActivationValue1", 9)
                .id(22, 2964886606247709614L);
        entityBuilder.property("priceCents", 6)
                .id(23, 3078731840657721085L);
        entityBuilder.property("currency", 9)
                .id(24, 8722392709412144343L);
        entityBuilder.entityDone();
    }

    /** ID: 63 UID: 2285684910134428200 */
    private static void defineRecentPlace(io.objectbox.ModelBuilder modelBuilder) {
        // lat and lng are two separate type-8 columns; isFavorite, declared mid-list, carries id
        // 9, the highest, which lastPropertyId mirrors.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecentPlace");
        entityBuilder.id(63, 2285684910134428200L).lastPropertyId(9, 35184419702869978L);
        entityBuilder.property("id", 6)
                .id(1, 7106816707538174546L)
                .flags(1);
        entityBuilder.property("name", 9)
                .id(2, 7993579575264484748L);
        entityBuilder.property("stopId", 6)
                .id(8, 5507131710598868093L);
        entityBuilder.property("lat", 8)
                .id(3, 5628443884564457740L);
        entityBuilder.property("lng", 8)
                .id(4, 3564254322936728198L);
        entityBuilder.property("isFavorite", 1)
                .id(9, 35184419702869978L);
        entityBuilder.property("isHome", 1)
                .id(5, 1505772352008134908L);
        entityBuilder.property("isWork", 1)
                .id(6, 3954040521343391783L);
        entityBuilder.property("created", 10)
                .id(7, 7221467488667071776L);
        entityBuilder.entityDone();
    }

    /** ID: 74 UID: 984424310247512243 */
    private static void defineSavedSearchBus(io.objectbox.ModelBuilder modelBuilder) {
        // Ids appear as 1, 2, 3, 7, 9, 10, 8, leaving 4 to 6 unused; hasBack at id 10 is the
        // highest.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SavedSearchBus");
        entityBuilder.id(74, 984424310247512243L).lastPropertyId(10, 9030303982318086191L);
        entityBuilder.property("id", 6)
                .id(1, 3921534306517263094L)
                .flags(1);
        entityBuilder.property("departureId", 6)
                .id(2, 2005511537592238318L);
        entityBuilder.property("destinationId", 6)
                .id(3, 3345165454073631091L);
        entityBuilder.property("diffDeparture", 5)
                .id(7, 5996945276612244347L);
        entityBuilder.property("diffDepartureBack", 5)
                .id(9, 9147474524442900981L);
        entityBuilder.property("hasBack", 1)
                .id(10, 9030303982318086191L);
        // lastUsed is a type-6 column here, as it is in TrainSavedSearch.
        entityBuilder.property("lastUsed", 6)
                .id(8, 4948966784853595867L);
        entityBuilder.entityDone();
    }

    /** ID: 72 UID: 3802277520348010469 */
    private static void defineServiceBookRequest(io.objectbox.ModelBuilder modelBuilder) {
        // Ids run 1 to 12 in declaration order with no gaps; ServiceFindRequest has same-named
        // car* and comments columns under different ids and UIDs, so the two entities share names
        // only.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ServiceBookRequest");
        entityBuilder.id(72, 3802277520348010469L).lastPropertyId(12, 6411742590732701324L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 98857494324762602L)
                .flags(1);
        entityBuilder.property("price", 8)
                .id(2, 1766868266840627311L);
        entityBuilder.property("dateCreated", 10)
                .id(3, 8063946938434939478L);
        entityBuilder.property("dateBook", 10)
                .id(4, 1251998015939942572L);
        entityBuilder.property("dateFinished", 10)
                .id(5, 319669830688375683L);
        entityBuilder.property("state", 5)
                .id(6, 4236219014644289484L);
        entityBuilder.property("executorId", 6)
                .id(7, 7787940897035877984L);
        // comments uses type code 30 with flags 2, exactly as ServiceFindRequest's comments column
        // does.
        entityBuilder.property("comments", 30)
                .id(8, 7107253592562706875L)
                .flags(2);
        entityBuilder.property("carInterior", 1)
                .id(9, 2181685761885940412L);
        entityBuilder.property("carExterior", 1)
                .id(10, 1668625074880841750L);
        entityBuilder.property("carTrunk", 1)
                .id(11, 8000627539155536486L);
        entityBuilder.property("carEngine", 1)
                .id(12, 6411742590732701324L);
        entityBuilder.entityDone();
    }

    /** ID: 71 UID: 5923546848729322826 */
    private static void defineServiceFindRequest(io.objectbox.ModelBuilder modelBuilder) {
        // Ids 2 and 14 are unused here, and carNumber, declared mid-list, holds id 17, the
        // highest.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ServiceFindRequest");
        entityBuilder.id(71, 5923546848729322826L).lastPropertyId(17, 3110477180647968787L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 7290646904521919644L)
                .flags(1);
        entityBuilder.property("price", 8)
                .id(6, 6909154910650495901L);
        entityBuilder.property("waitMinutes", 5)
                .id(7, 6262010735514436868L);
        entityBuilder.property("dateCreated", 10)
                .id(3, 839074497405477093L);
        entityBuilder.property("dateFinished", 10)
                .id(4, 1370416209888851901L);
        entityBuilder.property("dateBookStart", 10)
                .id(15, 6079488838149764835L);
        entityBuilder.property("dateBookEnd", 10)
                .id(16, 2811441354382030650L);
        entityBuilder.property("carNumber", 9)
                .id(17, 3110477180647968787L);
        // state is a type-5 column in both service request entities, but here its id is 5 while
        // ServiceBookRequest's is 6.
        entityBuilder.property("state", 5)
                .id(5, 1315250839097606720L);
        entityBuilder.property("executorId", 6)
                .id(12, 7993148532076235642L);
        entityBuilder.property("comments", 30)
                .id(13, 4021032725009204918L)
                .flags(2);
        entityBuilder.property("carInterior", 1)
                .id(8, 4199213390739696844L);
        entityBuilder.property("carExterior", 1)
                .id(9, 2986062026924316767L);
        entityBuilder.property("carTrunk", 1)
                .id(10, 1992774455838253249L);
        entityBuilder.property("carEngine", 1)
                .id(11, 5896269364195835156L);
        entityBuilder.entityDone();
    }

    /** ID: 55 UID: 8317101136697093097 */
    private static void defineServiceStopRaw(io.objectbox.ModelBuilder modelBuilder) {
        // Ids run 1 to 10 in declaration order; the entity carries flag 1 and its key flags 1.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ServiceStopRaw");
        entityBuilder.id(55, 8317101136697093097L).lastPropertyId(10, 7488068049404499317L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 7792223810477655342L)
                .flags(1);
        entityBuilder.property("shortName", 9)
                .id(2, 5722043561304317803L);
        entityBuilder.property("name", 9)
                .id(3, 4494214882842642355L);
        // latlon is a single type-9 column with flags 2, whereas RecentPlace keeps lat and lng as
        // two type-8 columns.
        entityBuilder.property("latlon", 9)
                .id(4, 6575727417266446202L)
                .flags(2);
        entityBuilder.property("address", 9)
                .id(5, 1928398488465189832L);
        entityBuilder.property("placeId", 9)
                .id(6, 2449183747966855520L);
        entityBuilder.property("description", 9)
                .id(7, 7722966524372940689L);
        entityBuilder.property("type", 5)
                .id(8, 3905766144174877875L);
        entityBuilder.property("seqno", 6)
                .id(9, 3876613834649572628L);
        entityBuilder.property("active", 1)
                .id(10, 7488068049404499317L);
        entityBuilder.entityDone();
    }

    /** ID: 57 UID: 7140415566354542166 */
    private static void defineSubscriptionStub(io.objectbox.ModelBuilder modelBuilder) {
        // Ids run 1 to 18 in declaration order; the entity has no entity flags and its key carries
        // flags 1.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubscriptionStub");
        entityBuilder.id(57, 7140415566354542166L).lastPropertyId(18, 1537979812836109190L);
        entityBuilder.property("id", 6)
                .id(1, 8197172302638995520L)
                .flags(1);
        entityBuilder.property("ticketId", 6)
                .id(2, 8409077000962733827L);
        entityBuilder.property("fareId", 6)
                .id(3, 1044297290618621822L);
        entityBuilder.property("tagId", 6)
                .id(4, 6864864208164233230L);
        entityBuilder.property("name", 9)
                .id(5, 4244762368595656663L);
        entityBuilder.property("tagName", 9)
                .id(6, 4605016203155674840L);
        entityBuilder.property("tagType", 9)
                .id(7, 75493314964855502L);
        // startDate, expiryDate and createdDate are type-9 columns, while startDateLong and
        // expiryDateLong are type-6 columns beside them; the model keeps each pair as independent
        // columns, so nothing here keeps them in agreement.
        entityBuilder.property("startDate", 9)
                .id(8, 3927492329619917258L);
        entityBuilder.property("startDateLong", 6)
                .id(9, 5248319073056051095L);
        entityBuilder.property("expiryDate", 9)
                .id(10, 1664784520782955026L);
        entityBuilder.property("expiryDateLong", 6)
                .id(11, 8614768420107449105L);
        entityBuilder.property("createdDate", 9)
                .id(12, 1890413416948627228L);
        entityBuilder.property("percentDisplay", 9)
                .id(13, 2117706015324543127L);
        // percentValue (type code 5, flags 2) and percentDisplay (type code 9) are independent
        // columns with no link between them in the model.
        entityBuilder.property("percentValue", 5)
                .id(14, 9156378790999263122L)
                .flags(2);
        entityBuilder.property("fareUnits", 5)
                .id(15, 7776333491815956139L);
        entityBuilder.property("units", 5)
                .id(16, 8218950881111696387L);
        entityBuilder.property("priceCents", 6)
                .id(17, 6683838137662095052L);
        entityBuilder.property("priceCurrency", 9)
                .id(18, 1537979812836109190L);
        entityBuilder.entityDone();
    }

    /** ID: 80 UID: 2663570829660946450 */
    private static void defineTStation(io.objectbox.ModelBuilder modelBuilder) {
        // TStation's key carries flags 129 like Account's, but unlike Account the entity itself
        // sets no entity flags; the two settings are independent.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TStation");
        entityBuilder.id(80, 2663570829660946450L).lastPropertyId(5, 4149038298270979776L);
        entityBuilder.property("id", 6)
                .id(1, 8158952226124154704L)
                .flags(129);
        entityBuilder.property("name", 9)
                .id(2, 8857051589919966504L);
        entityBuilder.property("timeZone", 9)
                .id(3, 2301580543617810983L);
        entityBuilder.property("usedInObs", 1)
                .id(4, 6084741184657831528L);
        // namesLocalized is one of three type-30 properties outside the service request comments;
        // all of them carry flags 2.
        entityBuilder.property("namesLocalized", 30)
                .id(5, 4149038298270979776L)
                .flags(2);
        entityBuilder.entityDone();
    }

    /** ID: 69 UID: 4983142557017590705 */
    private static void defineTrainNumberAndClasses(io.objectbox.ModelBuilder modelBuilder) {
        // TrainNumberAndClasses has ids 1 to 3 in order, no entity flags, and coachClasses as its
        // only type-30 column.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TrainNumberAndClasses");
        entityBuilder.id(69, 4983142557017590705L).lastPropertyId(3, 3646565573526784841L);
        entityBuilder.property("id", 6)
                .id(1, 6210392432125724349L)
                .flags(1);
        entityBuilder.property("name", 9)
                .id(2, 8134486401000831940L);
        entityBuilder.property("coachClasses", 30)
                .id(3, 3646565573526784841L)
                .flags(2);
        entityBuilder.entityDone();
    }

    /** ID: 47 UID: 4363610001509512855 */
    private static void defineTrainPerson(io.objectbox.ModelBuilder modelBuilder) {
        // Only 13 properties are declared but ids reach 30; 2 to 4, 6 to 12, 16, 17, 20, 22 to 24
        // and 27 are unused, so a new property takes id 31.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TrainPerson");
        entityBuilder.id(47, 4363610001509512855L).lastPropertyId(30, 414336930631338341L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 6135610340370331802L)
                .flags(129);
        entityBuilder.property("firstName", 9)
                .id(13, 4575220210891699844L);
        entityBuilder.property("patronymicName", 9)
                .id(14, 2092036182057988357L);
        entityBuilder.property("lastName", 9)
                .id(15, 2746772940982081296L);
        entityBuilder.property("gender", 5)
                .id(5, 7560861989246503970L);
        entityBuilder.property("address", 9)
                .id(18, 8097389801680128997L);
        entityBuilder.property("email", 9)
                .id(19, 5428446563901897461L);
        entityBuilder.property("phone", 9)
                .id(21, 7120466742068653266L);
        // nationalityId and profileIdNew are type-6 columns with flags 2; no relation is declared,
        // so they are plain values as far as the model goes.
        entityBuilder.property("nationalityId", 6)
                .id(25, 4387557943302326334L)
                .flags(2);
        entityBuilder.property("isMainDocPassport", 1)
                .id(26, 8062872557983609462L);
        entityBuilder.property("mainDocNumberNew", 9)
                .id(28, 820332829319407978L);
        entityBuilder.property("profileIdNew", 6)
                .id(29, 8081966606218618380L)
                .flags(2);
        entityBuilder.property("profileDocNumberNew", 9)
                .id(30, 414336930631338341L);
        entityBuilder.entityDone();
    }

    /** ID: 50 UID: 6755718013429729773 */
    private static void defineTrainSavedSearch(io.objectbox.ModelBuilder modelBuilder) {
        // departureId and destinationId are ordinary type-6 columns as in SavedSearchBus, but this
        // entity also keeps departureDate and backDate as type-10 columns, which SavedSearchBus
        // does not have.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TrainSavedSearch");
        entityBuilder.id(50, 6755718013429729773L).lastPropertyId(9, 6784474669427079676L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(1, 5070633854850816330L)
                .flags(1);
        entityBuilder.property("departureId", 6)
                .id(2, 4214895941257897390L);
        entityBuilder.property("destinationId", 6)
                .id(3, 4351791798435363526L);
        entityBuilder.property("departureDate", 10)
                .id(4, 7821560552162179437L);
        entityBuilder.property("searchBothWays", 1)
                .id(5, 5648436524468598727L);
        entityBuilder.property("backDate", 10)
                .id(6, 1885922682773361724L);
        entityBuilder.property("diffDeparture", 5)
                .id(7, 519911047902003957L);
        // diffBack is the counterpart of SavedSearchBus's diffDepartureBack, but the name, id and
        // UID differ, so the two are separate columns.
        entityBuilder.property("diffBack", 5)
                .id(8, 7103804967877360391L);
        entityBuilder.property("lastUsed", 6)
                .id(9, 6784474669427079676L);
        entityBuilder.entityDone();
    }

    /** ID: 77 UID: 5260790916186179826 */
    private static void defineTransportType(io.objectbox.ModelBuilder modelBuilder) {
        // No property has id 1, and the key is internalId (id 4, flags 1), declared last;
        // shortName (id 2) is a plain column, so lookups by shortName do not go through the key.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TransportType");
        entityBuilder.id(77, 5260790916186179826L).lastPropertyId(4, 6835106932805298561L);
        entityBuilder.flags(1);
        entityBuilder.property("shortName", 9)
                .id(2, 1634540796396233947L);
        entityBuilder.property("localizationMap", 13)
                .id(3, 4873842099410780590L);
        entityBuilder.property("internalId", 6)
                .id(4, 6835106932805298561L)
                .flags(1);
        entityBuilder.entityDone();
    }

    /** ID: 49 UID: 6968647804588335738 */
    private static void defineUserProfile(io.objectbox.ModelBuilder modelBuilder) {
        // The key is localId (id 6, flags 129); the property named id (id 11) is a plain type-6
        // column and holds the entity's highest id, which lastPropertyId mirrors, while ids 1 and
        // 9 are unused.
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserProfile");
        entityBuilder.id(49, 6968647804588335738L).lastPropertyId(11, 8030147925710602825L);
        entityBuilder.flags(1);
        entityBuilder.property("localId", 6)
                .id(6, 7216332444461554466L)
                .flags(129);
        entityBuilder.property("id", 6)
                .id(11, 8030147925710602825L);
        entityBuilder.property("email", 9)
                .id(2, 592870457652412441L);
        entityBuilder.property("phone", 9)
                .id(10, 653959441975465648L);
        entityBuilder.property("firstName", 9)
                .id(3, 8623898495401305890L);
        entityBuilder.property("patronymicName", 9)
                .id(8, 373026637330279772L);
        entityBuilder.property("gender", 5)
                .id(4, 332135566897684570L);
        entityBuilder.property("lastName", 9)
                .id(5, 7505526053725008025L);
        entityBuilder.property("params", 13)
                .id(7, 3209428201226919034L);
        entityBuilder.entityDone();
    }

    /** Creates a store builder with the model and all entity infos registered. */
    public static io.objectbox.BoxStoreBuilder createObjectBoxStore() {
        // buildModelBytes runs anew on every call, so each BoxStoreBuilder gets its own model
        // array; the builder comes back unbuilt, leaving further options and the call to build()
        // to the caller.
        io.objectbox.BoxStoreBuilder store = new io.objectbox.BoxStoreBuilder(buildModelBytes());
        // One EntityInfo is registered for each entity defined above, all 23 in the same
        // alphabetical order; adding an entity to the model without a registration here, or the
        // reverse, leaves the two lists out of step.
        store.entity(AccountEntityInfo.INSTANCE);
        store.entity(AccountLimitEntityInfo.INSTANCE);
        store.entity(AuditEventEntityInfo.INSTANCE);
        store.entity(BalloonHelpEntityInfo.INSTANCE);
        store.entity(CoachSeatDirectoryDtoEntityInfo.INSTANCE);
        store.entity(EventEntryEntityInfo.INSTANCE);
        store.entity(ExternalParameterEntityInfo.INSTANCE);
        // Registration class names do not all follow the entity name plus EntityInfo: MenuTile,
        // NfcTag and ParcelBytes use a lowercase instance field, and SavedSearchBus,
        // ServiceBookRequest, ServiceFindRequest and TrainPerson use *Info classes, so the class
        // name alone does not show which model entity each one registers.
        store.entity(MenuTileProperties.instance);
        store.entity(NfcTagInfo.instance);
        store.entity(ParcelBytesInfo.instance);
        store.entity(PurchasedSubscriptionEntityInfo.INSTANCE);
        store.entity(RecentPlaceEntityInfo.INSTANCE);
        store.entity(SavedSearchBusInfo.INSTANCE);
        store.entity(ServiceBookRequestInfo.INSTANCE);
        store.entity(ServiceFindRequestInfo.INSTANCE);
        store.entity(ServiceStopRawEntityInfo.INSTANCE);
        store.entity(SubscriptionStubEntityInfo.INSTANCE);
        store.entity(TStationEntityInfo.INSTANCE);
        store.entity(TrainNumberAndClassesEntityInfo.INSTANCE);
        // TrainPersonInfo is the only registration imported from the dtotrain package; every other
        // one resolves within this class's own package.
        store.entity(TrainPersonInfo.INSTANCE);
        store.entity(TrainSavedSearchEntityInfo.INSTANCE);
        store.entity(TransportTypeEntityInfo.INSTANCE);
        store.entity(UserProfileEntityInfo.INSTANCE);
        return store;
    }
}

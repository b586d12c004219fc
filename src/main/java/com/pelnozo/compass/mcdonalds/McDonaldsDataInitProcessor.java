/*
 * Seeds a SQLite database with a fixed list of place records for one category. The processor
 * receives an open SQLiteDatabase in init, which passes it straight to initPlaces. That method
 * makes one MetroDbOperationHelper.createPlace call per record, 56 in a row, in source order. No
 * state is kept between calls: the class has no fields, and getDatabaseVersion returns a constant
 * that is not derived from the data. The caller must hand in a usable database, since this code
 * never opens it, closes it or wraps it in a transaction.
 */
package com.pelnozo.compass.mcdonalds;

import android.database.sqlite.SQLiteDatabase;

import com.pelnozo.compass.metro.data.DataInitProcessor;
import com.pelnozo.compass.metro.data.MetroDbOperationHelper;

/**
 * Implements DataInitProcessor with no fields, so one instance can serve any number of init calls;
 * all data lives as literals inside initPlaces.
 */
public class McDonaldsDataInitProcessor implements DataInitProcessor {

    /**
     * Delegates the whole job to initPlaces with the same db. Nothing is caught here, so an
     * exception from any createPlace call propagates to the caller and the rows after it are not
     * attempted, while rows before it have already been passed to the helper. Calling init twice
     * repeats all 56 calls, since this class does no existing-row check; what a repeated call does
     * is up to createPlace.
     */
    @Override
    public void init(SQLiteDatabase db) {
        initPlaces(db);
    }

    /**
     * Returns the literal 37 on every call. It does not depend on the db or on how many rows
     * initPlaces passes on, so editing the place list leaves this value unchanged unless it is
     * edited by hand as well.
     */
    @Override
    public int getDatabaseVersion() {
        return 37;
    }

    /**
     * Every call shares one argument layout: the category string "macdonalds"; an id made of that
     * same string, a hyphen and a 40-character hexadecimal suffix; a display name identical in all
     * rows; a free-text address; an empty string; and two floats. The ids differ from row to row,
     * but nothing here checks that, so keeping them distinct when adding a row is left to whoever
     * edits the list.
     */
    private void initPlaces(SQLiteDatabase db) {
        // First row. The address literal uses escaped double quotes, so the Java string value
        // itself contains plain quote characters. The fifth argument is "" here as in every other
        // row. The float pair is 55.77986f then 37.600735f. Across all rows the first float stays
        // within 55.56646 to 55.91075 and the second within 37.35164 to 37.84444.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-0964704a555bd895d3b0a406e7da4c5062c873cf", "МакДональдс", "Тц \"Дружба\", улица Новослободская, 4, Москва", "", 55.77986f, 37.600735f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-4be0b441bb82455dbe0ecd8c5f1c80a2fc7f5a23", "МакДональдс", "улица Большая Бронная, 29, Москва", "", 55.76471f, 37.603237f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-523ec2723889645860c70a4eff9ae6a924068f73", "МакДональдс", "улица Большая Дорогомиловская, 8а, Москва", "", 55.74583f, 37.56623f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-706ab4eb8c205d3877595a49913cba3284be2684", "МакДональдс", "улица Большая Ордынка, 21, стр. 2, Москва", "", 55.74101f, 37.62545f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-98ffded3eb9f6f58165ddeaab58255d5e1b54dac", "МакДональдс", "площадь Малая Сухаревская, 12", "", 55.77251f, 37.63151f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-872b1bc8a18098dfaea12454fcdbb2693e37b97e", "МакДональдс", "улица Арбат, 50/52, Москва", "", 55.747444f, 37.58459f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-6ce9a148e8cece6f2c5fa010f06c18c2ee9cdc98", "МакДональдс", "улица Покрышкина, 2, Москва", "", 55.66409f, 37.48112f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-f660aefbc0b26bcd9ddf345bf9a0ccc1be216190", "МакДональдс", "шоссе Волоколамское, Москва", "", 55.82472f, 37.436295f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-33b0a09d48d5bd2ea4d456edaedbc59e913d41d8", "МакДональдс", "улица Красная Пресня, 31, Москва", "", 55.762577f, 37.56351f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-2d8698960b392b8fdb05b6f1bfe6264eda817563", "МакДональдс", "улица Большая Тульская, 2, ТЦ 12 месяцев", "", 55.708706f, 37.622383f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-d72d934b770a5d3b38f1c564a3604e529185411c", "МакДональдс", "улица Люблинская, 165, к. 1а, Москва", "", 55.650097f, 37.744537f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-425658f824b3f79b194d7200bf54a7d68a736ade", "МакДональдс", "шоссе Энтузиастов, владение 63", "", 55.77614f, 37.834743f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-017edd7cd008a87eae9f2a75a109f96f1ac5f0cd", "МакДональдс", "проспект Маршала Жукова, 31, стр. 2, Москва", "", 55.775208f, 37.479042f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e5c6fddae6c252af5b09ef87bf238fd5d823c75b", "МакДональдс", "улица Пришвина, 22, ТЦ \"Александр-Лэнд\", Москва", "", 55.885757f, 37.60259f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-70ae8d64154b2d8e8828cee9c5eefc2d54f8246c", "МакДональдс", "улица Таганская, д. 1/2 стр. 1, Москва", "", 55.741745f, 37.65564f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-316a23dd90c04eeee3b8a462a8ec2aadb2144a42", "МакДональдс", "проспект Мира, Москва", "", 55.78104f, 37.63198f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-bcc4c67c637825620af9dc9026d17382c96ed364", "МакДональдс", "Мясницкая ул., Строение 1, Москва", "", 55.765404f, 37.638584f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-6edb5996404adad072271f1c685977179945a6de", "МакДональдс", "переулок Газетный, 17, Москва", "", 55.75888f, 37.610256f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e418ad315b120c7ab3be222204f4d2b2b24cffdf", "МакДональдс", "шоссе Варшавское, 143-а, ТД Мир", "", 55.58373f, 37.59865f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-4124b548af74988c0d6ecb7fd1ed01ae09f1c446", "МакДональдс", "проспект Комсомольский (дублер), 28, Москва", "", 55.727764f, 37.58022f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e2f1d3f793951d4282c56bc388284298da5b7cfa", "МакДональдс", "шоссе Ярославское, 3, Москва", "", 55.851643f, 37.676613f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-1eda7bbe5398c9c11dbe36a3f3879d1e7cffc34d", "МакДональдс", "улица Зеленодольская, 38, Москва", "", 55.70623f, 37.767056f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-76640185fd3dd1897f3b3d4a5faeb0ba818f0f69", "МакДональдс", "улица Бутырская, 77, к. 2, Москва", "", 55.803852f, 37.582466f);
        // This address literal holds typographic quotation marks rather than escaped ASCII quotes.
        // The two forms are different characters, so a text match written with one will not find
        // the other.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e96c8fc5ad6b1596743bea7f8374acebdb97d184", "МакДональдс", "улица Хабаровская, д.15, стр. 1, ТЦ “12 месяцев”, Москва", "", 55.822514f, 37.823326f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-ae3ebb74c1772c88c5f534c01c27bae52cd5511d", "МакДональдс", "проспект Волгоградский", "", 55.727264f, 37.679165f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-b1369ae7019926866dc231c96ff26635101b40ae", "МакДональдс", "проспект Свободный, 35-б", "", 55.749676f, 37.81722f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-44fa5732c8934e49725296e8413ff07c721ba8b5", "МакДональдс", "улица Маршала Катукова, 19, Москва", "", 55.807003f, 37.409214f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-6430ffa18355d8205a40386fb3212fd3e0f90df6", "МакДональдс", "шоссе Можайское, 43/1, Москва", "", 55.716812f, 37.409115f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-2ba6090a10a3bab4187d8e56361518c114418c05", "МакДональдс", "Тц Капитолий, проспект Севастопольский, 11E, Москва", "", 55.687656f, 37.60378f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e78dfa1e882f915544617bc90c0a56f9069c211d", "МакДональдс", "улица Лескова, 1, Москва", "", 55.89817f, 37.588345f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-22e6dab380652afb522344351354c981ff204126", "МакДональдс", "улица Матвеевская, Москва", "", 55.703796f, 37.45896f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-8ec2a07d1f41e5f51d113a275314b95c6551101d", "МакДональдс", "шоссе Каширское, д. 61/15", "", 55.621025f, 37.71331f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-90e531d5a8a996503c3f69ab4827e030612d37fe", "МакДональдс", "шоссе Щелковское, д.2/1, Москва", "", 55.802883f, 37.755424f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-c095889f7cb611146f8f41198d0d92631d0588e3", "МакДональдс", "шоссе Ленинградское, 63, Москва", "", 55.86218f, 37.463238f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-696bc03ca8e6895740b3c53b17e8629e5fd4cf7d", "МакДональдс", "проспект Рязанский, 32к2, Москва", "", 55.718143f, 37.785137f);
        // Holds the smallest second float of the list, 37.35164f. A new row with a value below it
        // would widen the range noted at the first row.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e9b82d311f0867d9f9144d624f8d0e63960a6237", "МакДональдс", "шоссе Боровское, 38", "", 55.638344f, 37.35164f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-9506a1fbfc7936e3851b7fdadf107d4fbfd6c7ca", "МакДональдс", "ТЦ Ашан-Сити-Марьина Роща, улица Шереметьевская, д. 60A", "", 55.803352f, 37.618385f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-428e18959ab914e52a43d7f4f8030a356bdca794", "МакДональдс", "улица Митинская, 40, к. 3, Москва", "", 55.847553f, 37.36103f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-ac34fc69c6741d68b050f9570ae9fb3b4ef30c78", "МакДональдс", "проспект Мира (дублер), 123с", "", 55.827686f, 37.642742f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-890245409fed3c7d8d67622eafc4e270a43a8255", "МакДональдс", "шоссе Варшавское, д. 87Б, ТЦ Варшавский", "", 55.652897f, 37.620335f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-13cd984b6b9510018ac469fce3cde00be63fe377", "МакДональдс", "улица Кировоградская, 14, ТЦ Глобал Сити", "", 55.622486f, 37.606712f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-257c9c66165eb73638e21ad3f8de7f6e0415ea80", "МакДональдс", "Мичуринский просп. 3, Москва", "", 55.6921f, 37.52758f);
        // Holds the smallest first float, 55.56646f, the lower bound of the range given at the
        // first row.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-9cfb35e03e89aa8bd06b6da0add108d36973f8a1", "МакДональдс", "улица Грина, 5а, Москва", "", 55.56646f, 37.573147f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-2aef5b7cd3d5dc5ea3881148434cde4c6c307d5f", "МакДональдс", "шоссе Ярославское, д. 54", "", 55.86583f, 37.704266f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-8c57a8b8a456da045c19a34074db8de9ed8df181", "МакДональдс", "улица Профсоюзная, 61а, ТЦ \"Калужский\", Москва", "", 55.65652f, 37.54266f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-9b6e96dc3ceb3ed70f0069d8b89931af8306e88e", "МакДональдс", "улица Правобережная, 1, Б, Москва", "", 55.88072f, 37.451927f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-f89d541b9fd5f78f46b268fa2e3f6682b28a8bda", "МакДональдс", "улица Русаковская, 26, Москва", "", 55.78881f, 37.68109f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-43e5a3f5cbaaedacef1a1ccc621d20d1ab96e703", "МакДональдс", "улица Профсоюзная, 56, ТЦ \"Черемушки\", Москва", "", 55.67019f, 37.55229f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e8ca21ce30af3e4247499ded30f5dcd72928d0e9", "МакДональдс", "Москва, ул. Вавилова, 66, стр.1", "", 55.684566f, 37.555847f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-378f23327752a2663ceda81df5eb2b66a7fc931f", "МакДональдс", "проезд Коломенский, 7Б", "", 55.667625f, 37.65834f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-faf28c0bdcfd288f46d715aa327eb843b2940969", "МакДональдс", "улица Декабристов, 12, Москва", "", 55.86354f, 37.60239f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-360a32505738273d1d46301cce1389564f1c6439", "МакДональдс", "шоссе Дмитровское, 116Д, Москва", "", 55.901733f, 37.54827f);
        // Holds the largest first float, 55.91075f, the upper bound of that range.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-9a00c5659fae3477fdac4b432080997240ffdaaf", "МакДональдс", "шоссе Дмитровское, 163, Москва", "", 55.91075f, 37.543137f);
        // The float pair here differs from an earlier row's 55.716812f and 37.409115f by under
        // 0.006 in each value. Close pairs therefore occur in the list with distinct ids, so a
        // near match in the floats does not by itself mark a duplicate.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-e4df7685d77441616cb1acd01146ebccd3672235", "МакДональдс", "Москва, Можайское ш., 133", "", 55.718487f, 37.41484f);
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-34f5593f8dbd69393805211cfb57f35ff96061b8", "МакДональдс", "проспект Ленинский (дублер), 2, Москва", "", 55.70078f, 37.57087f);
        // Last of the 56 calls. Its second float, 37.84444f, is the largest in the list. Appending
        // new rows after it keeps the existing call order, which is the order createPlace receives
        // them in.
        MetroDbOperationHelper.createPlace(db, "macdonalds", "macdonalds-ebc3964e4a41b44aaff47979c5b6bf943d9066b7", "МакДональдс", "MKAD, 2, Реутов", "", 55.762627f, 37.84444f);
    }
}

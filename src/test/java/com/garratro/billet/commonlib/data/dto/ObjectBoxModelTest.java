/*
 * Each test opens a fresh ObjectBox store from the generated model in its own temporary folder,
 * writes one entity, reads it back and closes the store. On machines other than x86_64 or amd64,
 * the assumption skips the test before any store exists.
 */
package com.garratro.billet.commonlib.data.dto;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/** The ObjectBox store built from ObjectBoxModel stores entities and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class ObjectBoxModelTest {
    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards, so no test sees
     * another test's entities.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BoxStore store;

    @Before
    public void open() throws Exception {
        // No served ObjectBox version has a Linux arm64 library.
        ObjectBoxLibrary.assume();
        store = ObjectBoxModel.createObjectBoxStore().directory(folder.newFolder("objectbox")).build();
    }

    @After
    public void close() {
        // JUnit still runs @After when the assumption in open() aborts the test, and store is then
        // null.
        if (store != null) store.close();
    }

    @Test
    public void accountIsStoredAndReadBack() {
        Box<Account> box = store.boxFor(Account.class);
        Account account = new Account();
        account.setName("Main");
        account.setBalance(50.0);
        account.setCurrency("EUR");
        long id = box.put(account);
        Account read = box.get(id);
        assertEquals("Main", read.getName());
        assertEquals(50.0, read.getBalance(), 0.0);
        assertEquals("EUR", read.getCurrency());
    }

    @Test
    public void eventEntryIsStoredAndReadBack() {
        Box<EventEntry> box = store.boxFor(EventEntry.class);
        EventEntry entry = new EventEntry();
        entry.setIdTagId(7L);
        entry.amountCurrency = "EUR";
        box.put(entry);
        // The store is new for this test, so the entry just put is the only one.
        List<EventEntry> all = box.getAll();
        assertEquals(1, all.size());
        assertEquals("EUR", all.get(0).amountCurrency);
        assertEquals(7L, all.get(0).getIdTagId());
    }
}

/*
 * Shows the skills of an agent in a sortable table, either as an editable list of the current
 * user's skills or as a read-only profile of another agent. In edit mode it loads skills through
 * the async storage service and builds one model row per skill, with widgets in the cells. On save
 * it reads those widgets back into the cached AgentSkill objects. It then sends the skills, the
 * private ids and the public ids to the server, one call after another. The frequency cache, the
 * skills list, the table model and the popups are shared between the callbacks, so loading order
 * matters: initTable must run before any row is added, and initTableModel after the rows. In
 * read-only mode it first checks the login, then fills the agent details and the skill rows from
 * two separate server calls.
 */
package fr.lanvatia.refcomp.client.agent;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.Widget;

import fr.lanvatia.refcomp.client.RefComp;
import fr.lanvatia.refcomp.client.constants.ErrorPanel;
import fr.lanvatia.refcomp.client.constants.Menu;
import fr.lanvatia.refcomp.client.constants.RefcompCallBack;
import fr.lanvatia.refcomp.client.constants.RefcompMessages;
import fr.lanvatia.refcomp.client.constants.Unauthorized;
import fr.lanvatia.refcomp.client.services.StorageService;
import fr.lanvatia.refcomp.client.services.StorageServiceAsync;
import fr.lanvatia.refcomp.entities.Agent;
import fr.lanvatia.refcomp.entities.AgentSkill;
import fr.lanvatia.refcomp.entities.Cati;
import fr.lanvatia.refcomp.entities.Department;
import fr.lanvatia.refcomp.entities.EntitiesList;
import fr.lanvatia.refcomp.entities.Frequency;
import fr.lanvatia.refcomp.entities.Skill;
import fr.lanvatia.refcomp.entities.Unit;
import fr.lanvatia.refcomp.services.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.nuiton.web.gwt.comparable.ComparableListBox;
import org.nuiton.web.gwt.misc.BlindedPopup;
import org.nuiton.web.gwt.misc.LoaderNotification;
import org.nuiton.web.gwt.table.DefaultTableModel;
import org.nuiton.web.gwt.table.SortableFlexTableWithModel;
import org.nuiton.web.gwt.table.SortableTableModel;
import org.nuiton.wikitty.entities.BusinessEntity;
import org.nuiton.wikitty.entities.WikittyAuthorisation;

/**
 * Composite whose two constructors choose the mode: a Boolean builds the editable screen, and an
 * agent id String builds the read-only screen.
 */
public class SkillsTableScreen extends Composite {

    /*STATIC*/

    //Columns position
    public static int ROOT_SKILL_COL = 0;
    /**
     * Each index below is a position both in the Object[] row arrays built by displayEditionSkill
     * and displayReadingSkill and in the table columns. Cells in the same index must hold the same
     * kind of value in every row, because doClickSave casts them by index.
     */
    public static int TECH_SKILL_COL = 1;
    public static int TECH_SKILL_EDIT_COL = 2;
    public static int DOMAIN_SKILL_COL = 3;
    public static int DOMAIN_SKILL_EDIT_COL = 4;
    public static int FREQUENCY_COL = 5;
    public static int COMMENT_COL = 6;
    public static int RIGHT_COL = 7;
    public static int SHOW_PATH_COL = 8;
    public static int DELETE_SKILL_COL = 9;

    //Useful columns non visible
    public static int DOMAIN_SKILL_ID_COL = 10;
    /**
     * These columns carry wikitty ids that the save, delete and lookup code reads back from the
     * model. setEditionMode and setReadingMode hide them, but they stay in every row.
     */
    public static int TECH_SKILL_ID_COL = 11;
    public static int FREQUENCY_ID_COL = 12;
    public static int SKILL_ID_COL = 13;

    /**
     * Values of the rights list box items. doClickSave compares the selected value against
     * PRIVATE, so any other value counts as public.
     */
    public static final String PUBLIC = "public";
    public static final String PRIVATE = "private";

    /*STATIC*/


    /*ATTRIBUTES*/
    
    //Server connexion
    private final StorageServiceAsync service = GWT.create(StorageService.class);

    //Ui binder skillsTableScreen
    @SuppressWarnings("javadoc")
    @UiTemplate("SkillsTableScreen.ui.xml")
    interface MyUiBinder extends UiBinder<Panel, SkillsTableScreen> {}

    private static final MyUiBinder binder = GWT.create(MyUiBinder.class);

    /** Localized messages */
    private RefcompMessages messages =
            GWT.create(RefcompMessages.class);

    //Frequencies cache
    protected List<Frequency> cachedFrequencies = new ArrayList<Frequency>();

    // All skills data
    protected List<AgentSkill> skillsList  = new ArrayList<AgentSkill>();

    /**
     * Template table whose model is replaced on each reload by initTableModel.
     */
    @UiField
    SortableFlexTableWithModel skillsTable;

    @UiField
    InlineLabel agentName;

    //Edition mode specific elements
    @UiField
    Button addButton;

    @UiField
    Button cancelButton;

    @UiField
    Button saveButton;

    //Reading mode specific elements
    @UiField
    InlineLabel departmentName;

    @UiField
    InlineLabel catiName;

    @UiField
    InlineLabel unitsName;

    @UiField
    InlineLabel address;

    @UiField
    InlineLabel jobTypeRef;

    @UiField
    InlineLabel jobTypeName;

    @UiField
    InlineLabel pepiName;

    @UiField
    Anchor email;

    @UiField
    InlineLabel comment;

    @UiField
    HTMLPanel agentInfoPanel;

    @UiField
    HTMLPanel errorPanel;

    @UiField
    HTMLPanel agentNamePanel;

    @UiField
    Label errorLabel;

    //Association model for skillsTable
    DefaultTableModel model;

    //Sortable table model
    SortableTableModel sortableTableModel;

    //Technical skill selection poppup
    SkillsTreeSelection techSkillSelect;

    //Skill creation poppup
    SkillsCreation skillCreation;

    //Mode
    protected Boolean edition = false;

    /*ATTRIBUTES*/


    /*EVENTS*/

    @UiHandler("addButton")
    void doClickAdd(ClickEvent event) {
        // skillCreation only exists after initEditionMode has run, so the edition check also keeps
        // the read-only screen from opening a null popup.
        if (edition) {
            new BlindedPopup(skillCreation);
        }
    }

    /**
     * Asks the server to attach the technical skill with the given frequency id. The returned map
     * links each new AgentSkill to its root skill. Each entry is appended to skillsList, so
     * doClickSave can find it by id, and to the table model as an edit row.
     */
    void createSkill(Skill techSkill, String freqId) {
        LoaderNotification.openLoaderPanel();
        service.addSkill(techSkill, freqId, new RefcompCallBack<EntitiesList>() {

            @Override
            public void onSuccess(EntitiesList result) {
                for (Map.Entry<BusinessEntity, Skill> entry : result.getEntities().entrySet()) {
                    AgentSkill agentSkill = (AgentSkill) entry.getKey();
                    Skill rootSkill = entry.getValue();

                    skillsList.add(agentSkill);
                    displayEditionSkill(agentSkill, result, rootSkill);
                }
                skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
                skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
                // New rows are added without cell styles, so the whole table is restyled and the
                // id columns are hidden again.
                setEditionMode();
                LoaderNotification.closeLoader();
            }
        });
    }

    /**
     * Same flow as createSkill, but it sends a list of skill ids, so several AgentSkill rows may
     * come back in one answer.
     */
    void createSkills(List<String> skillIds, String freqId) {
        LoaderNotification.openLoaderPanel();
        service.addSkill(skillIds, freqId, new RefcompCallBack<EntitiesList>() {

            @Override
            public void onSuccess(EntitiesList result) {
                for (Map.Entry<BusinessEntity, Skill> entry : result.getEntities().entrySet()) {
                    AgentSkill agentSkill = (AgentSkill) entry.getKey();
                    Skill rootSkill = entry.getValue();

                    skillsList.add(agentSkill);
                    displayEditionSkill(agentSkill, result, rootSkill);
                }
                skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
                skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
                setEditionMode();
                LoaderNotification.closeLoader();
            }
        });
    }

    @UiHandler("saveButton")
    void doClickSave(ClickEvent event) {
        // Only the edit screen has a model made of widgets. In read-only mode the cells hold plain
        // strings, and the casts below would fail.
        if (edition) {
            LoaderNotification.openLoaderPanel();
            errorPanel.setVisible(false);
            
            // skills goes to saveMySkills. The two id lists are final because the nested rights
            // callbacks read them after this method has returned.
            List<AgentSkill> skills = new ArrayList<AgentSkill>();
            final List<String> privateSkills = new ArrayList<String>();
            final List<String> publicSkills = new ArrayList<String>();
            
            // Walks the model rows rather than skillsList, so a skill whose row was deleted is not
            // sent back.
            for (int i=0; i < model.getRowCount(); i++) {

                // In this class getValueAt takes the column index first and the row second.
                String id = (String) model.getValueAt(SKILL_ID_COL, i);

                // Reading the line of the model
                AgentSkill editedSkill = getSkill(id);
                // The hidden id column, not the displayed name, is the source of the technical
                // skill, because setTechnicalSkill writes the chosen id there.
                String techSkillId = (String) model.getValueAt(TECH_SKILL_ID_COL, i);

                ListBox freqBox = (ListBox) model.getValueAt(FREQUENCY_COL, i);
                // Each frequency item stores a Frequency wikitty id as its value, so freqId is an
                // id and not the shown name.
                String freqId = freqBox.getValue(freqBox.getSelectedIndex());

                TextArea commBox = (TextArea) model.getValueAt(COMMENT_COL, i);
                String comm = commBox.getText();

                //Stock the potential changes
                editedSkill.setTechnicalSkill(techSkillId);
                editedSkill.setFrequency(freqId);
                editedSkill.setComment(comm);
                skills.add(editedSkill);

                // The rights box values are PUBLIC or PRIVATE. Each row ends up in exactly one of
                // the two id lists.
                ListBox rightBox = (ListBox) model.getValueAt(RIGHT_COL, i);
                String rightSelect = rightBox.getValue(rightBox.getSelectedIndex());
                if (PRIVATE.equals(rightSelect)) {
                    privateSkills.add(id);
                }
                else {
                    publicSkills.add(id);
                }
            }

            //Attach new edited skills
            service.saveMySkills(skills, new RefcompCallBack<EntitiesList>() {

                // The rights calls run only after the skills are saved, and private comes before
                // public. The screen is reloaded only when both succeed.
                @Override
                public void onSuccess(EntitiesList result) {
                    //Set skills rights private if necessary
                    service.setPrivateSkills(privateSkills, new RefcompCallBack<Void>() {

                        // Reached only when setPrivateSkills succeeds. Each step waits for the one
                        // before it.
                        @Override
                        public void onSuccess(Void result) {
                            //Set skills rights public if necessary
                            service.setPublicSkills(publicSkills, new RefcompCallBack<Void>() {

                                @Override
                                public void onSuccess(Void result) {
                                    // Reuses the cancel handler with a null event. That handler
                                    // never reads the event, so the call just reloads the table
                                    // from the server.
                                    doClickCancel(null);
                                }
                            });
                        }
                    });

                    //Update the local skills list
                    Map<BusinessEntity, Skill> entities = result.getEntities();
                    
                    // The saved skills returned by the server replace the local list at once,
                    // while the two rights calls may still be pending.
                    skillsList = new ArrayList<AgentSkill>();
                    for (Map.Entry<BusinessEntity, Skill> entry : entities.entrySet()) {

                        AgentSkill agentSkill = (AgentSkill) entry.getKey();

                        skillsList.add(agentSkill);
                    }
                    LoaderNotification.closeLoader();
                }

                @Override
                public void onFailure(Throwable caught) {
                    // An InvalidEntityException shows its message in a popup and leaves the edits
                    // on screen. Any other failure is treated as a lost session and logs out.
                    LoaderNotification.closeLoader();
                    if (caught instanceof InvalidEntityException) {
                        //New Popup Error
                        new BlindedPopup(new ErrorPanel(caught.getMessage()));
                    } else {
                        //The user is not logged in
                        Menu.doClickLogout(null);
                    }
                }
            });

        }
    }

    @UiHandler("cancelButton")
    void doClickCancel(ClickEvent event) {
        // Cancel throws away every unsaved change in the table by reloading the current user's
        // skills. The reload also recreates the popups.
        if (edition) {
            errorPanel.setVisible(false);
            AgentUtil.checkAgent();
            initEditionMode();
        }
    }

    /*EVENTS*/


    /*CONSTRUCTOR*/

    /**
     * Constructs a new panel imported from the template SkillsTableScreen.ui.xml.
     * @param isEdition Set edition to true to modify the table.
     */
    public SkillsTableScreen(Boolean isEdition) {
        // The mode is set before binding, because the init callback and the add, save and cancel
        // handlers read it later.
        edition = isEdition;
        if (isEdition) {
            AgentUtil.checkAgent();
        }

        //No need for another window but the panel
        initWidget(binder.createAndBindUi(this));

        //Init all the attributes
        init();

        // The read-only path never calls initEditionMode, so techSkillSelect and skillCreation
        // stay null there.
        if (isEdition) {
            //Edition mode
            initEditionMode();
        }
    }

    /**
     * Constructs a read-only panel imported from the template SkillsTableScreen.ui.xml.
     * @param agent Id of the Agent to read
     */
    public SkillsTableScreen(final String agent) {
        // Rows, agent labels and reading-mode styling are filled only after the server confirms a
        // logged-in session.
        edition = false;

        //No need for another window but the panel
        initWidget(binder.createAndBindUi(this));

        service.isLoggedIn(new AsyncCallback<Boolean>() {
            // A failed check is handled exactly like a false answer: log out and replace the
            // "content" root panel with the Unauthorized widget.
            public void onFailure(Throwable throwable) {
                RefComp.logOut();
                RootPanel content = RootPanel.get("content");
                content.clear();
                content.add(new Unauthorized());
                LoaderNotification.closeLoader();
            }
            @Override
            public void onSuccess(Boolean isLoggedIn) {
                if (!isLoggedIn) {
                    RefComp.logOut();
                    RootPanel content = RootPanel.get("content");
                    content.clear();
                    content.add(new Unauthorized());
                    LoaderNotification.closeLoader();
                } else {
                    // init runs only for a logged-in user, so the frequency and error panel setup
                    // never happens on the unauthorized path.
                    init();
                    service.getAgentAndDependencies(agent, new RefcompCallBack<EntitiesList>() {

                        @Override
                        public void onSuccess(EntitiesList result) {
                            // An empty map leaves every agent label as set by the template.
                            Map<BusinessEntity, Skill> entities = result.getEntities();
                            if (!entities.isEmpty()) {
                                Agent agentEntity = null;
                                // The loop keeps the last key, so if the map held several agents
                                // only the last one would be shown.
                                for (Map.Entry<BusinessEntity, Skill> entry : entities.entrySet()) {
                                    agentEntity = (Agent) entry.getKey();
                                }
                                if (agentEntity != null) {
                                    agentName.setText(agentEntity.getFirstName() + " " +
                                            agentEntity.getLastName());

                                    email.setHref("mailto:" + agentEntity.getEmail());
                                    email.setText(agentEntity.getEmail());

                                    pepiName.setText(agentEntity.getPepi());

                                    address.setText(agentEntity.getAddress());

                                    jobTypeRef.setText(agentEntity.getJobTypeReference());

                                    jobTypeName.setText(agentEntity.getJobType());

                                    comment.setText(agentEntity.getComment());

                                    // Department, CATI and units all follow one format: the name,
                                    // then " - " and the full name when that is not empty. For
                                    // example, name "DIR" with full name "Direction" shows "DIR -
                                    // Direction". A missing dependency leaves the label as it was.
                                    Department department = (Department) result.getDependency(agentEntity.getDepartment());
                                    if (department != null) {
                                        String departmentText = department.getName();
                                        String departmentFull = department.getFullName();
                                        if (departmentFull != null &&
                                                ! departmentFull.isEmpty()) {
                                            departmentText += " - " + departmentFull;
                                        }
                                        departmentName.setText(departmentText);
                                    }

                                    Cati cati = (Cati) result.getDependency(agentEntity.getCati());
                                    if (cati != null) {
                                        String catiText = cati.getName();
                                        String catiFull = cati.getFullName();
                                        if (catiFull != null &&
                                                ! catiFull.isEmpty()) {
                                            catiText += " - " + catiFull;
                                        }
                                        catiName.setText(catiText);
                                    }

                                    //An agent may belong to several units
                                    Set<String> ids = agentEntity.getUnit();
                                    Unit unit;
                                    // Each unit adds ", " plus its text, and substring(1) later
                                    // drops only the first character. For example, units A and B
                                    // build ", A, B", which becomes " A, B".
                                    String unitsNames = "";
                                    for (String id : ids) {
                                        unit = (Unit) result.getDependency(id);

                                        if (unit != null) {
                                            String unitText = unit.getName();
                                            String unitFull = unit.getFullName();
                                            if (unitFull != null &&
                                                    ! unitFull.isEmpty()) {
                                                unitText += " - " + unitFull;
                                            }
                                            unitsNames += ", " + unitText;

                                            //Set the address of the first unit if none has been set
                                            if (address.getText().equals("")) {
                                                address.setText(unit.getAddress());
                                            }
                                        }
                                    }
                                    if (!unitsNames.isEmpty()) {
                                        unitsNames = unitsNames.substring(1);
                                    }
                                    unitsName.setText(unitsNames);
                                }
                            }
                        }
                    });

                    // Reads the agent's skills into read-only rows. This call runs alongside
                    // getAgentAndDependencies, and either answer may arrive first.
                    AsyncCallback<EntitiesList> skillsCallBack = new RefcompCallBack<EntitiesList>(){
                        
                        @Override
                        public void onSuccess(EntitiesList result) {

                            // Fill in the table
                            initTable();

                            Map<BusinessEntity, Skill> entities = result.getEntities();
                            skillsList = new ArrayList<AgentSkill>();
                            for (Map.Entry<BusinessEntity, Skill> entry : entities.entrySet()) {

                                AgentSkill agentSkill = (AgentSkill) entry.getKey();
                                Skill rootSkill = entry.getValue();

                                skillsList.add(agentSkill);
                                displayReadingSkill(agentSkill, result, rootSkill);
                            }
                            // The model is attached to the table only after all rows are in it,
                            // and then the rows are sorted by root skill name.
                            initTableModel();
                            skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
                            LoaderNotification.closeLoader();
                            setReadingMode();
                        }
                    };
                    // Passing the agent id loads that agent's skills. The no-argument overload in
                    // initEditionMode loads the current user's skills.
                    service.getSkills(agent, skillsCallBack);
                }
            }
        });
    }

    /**
     * Initialazes the indivudal elements of the screen.
     */
    public void initEditionMode() {
        // Both popups are rebuilt on each reload. Row 0 is only a starting value, because the edit
        // button handler sets the real row before it opens the popup.
        techSkillSelect = new SkillsTreeSelection(this, 0, true);
        skillCreation = new SkillsCreation(this);

        //Hide the agent name panel
        agentNamePanel.setVisible(false);

        // Download and display user skills
        AsyncCallback<EntitiesList> skillsCallBack = new RefcompCallBack<EntitiesList>(){

            @Override
            public void onSuccess(EntitiesList result) {
                // The table is reset before the null check, so a null answer leaves an empty model
                // and not the old rows.
                initTable();
                if (result == null) return;
                
                Map<BusinessEntity, Skill> entities = result.getEntities();
                skillsList = new ArrayList<AgentSkill>();
                for (Map.Entry<BusinessEntity, Skill> entry : entities.entrySet()) {

                    AgentSkill agentSkill = (AgentSkill) entry.getKey();
                    Skill rootSkill = entry.getValue();

                    skillsList.add(agentSkill);
                    displayEditionSkill(agentSkill, result, rootSkill);
                }
                // The sortable wrapper is attached after the rows. Once it is attached, init's
                // frequency callback sees a non-null model and may reload.
                initTableModel();
                skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
                setEditionMode();
                LoaderNotification.closeLoader();
            }
        };
        // Each reload runs this call. Its callback always rebuilds the model, so earlier rows are
        // never kept.
        service.getSkills(skillsCallBack);
    }

    /**
     * Accepts a DTO representing a Skill, builds a graphical row and add it to
     * the skill's Table.
     *
     * @param skill Cannot be Null.
     * @param result Cannot be Null.
     * @param rootSkill
     */
    //An AgentSkill is like a link between an Agent and a Skill
    protected void displayEditionSkill(AgentSkill skill, EntitiesList result, Skill rootSkill) {

        // The row array is as long as the model's column count, so any column left unset stays
        // null.
        int colCount = model.getColumnCount();
        Object[] row = new Object[colCount];

        //Add the root skill and the technical skill associated

        if (rootSkill != null) {
            // The root skill is the server's answer for this skill. It may be null, which leaves
            // the cell empty.
            row[ROOT_SKILL_COL] = rootSkill.getName();
        }

        // Get the technicalSkill related to this Skill
        Skill tech = (Skill) result.getDependency(skill.getTechnicalSkill());
        // The technical skill is looked up among the dependencies in the same answer, keyed by the
        // id stored on the AgentSkill.
        if (tech != null) {
            row[TECH_SKILL_COL] = tech.getName();
            row[TECH_SKILL_ID_COL] = tech.getWikittyId();
        }
        else {
            //Set empty data
            row[TECH_SKILL_COL] = "";
            // When the technical skill cannot be found, the root name set above is also replaced
            // by an empty string, and the hidden tech id stays null.
            row[ROOT_SKILL_COL] = "";
        }

        //Edit technical skill button
        IdButton editTech = new IdButton(messages.modify(), skill.getWikittyId());
        // The button keeps the AgentSkill id and not a row index, because sorting and deletion
        // change the row positions after it is built.
        editTech.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                // Passes the model row that now holds the clicked button's skill id, which is
                // where setTechnicalSkill() will write the chosen skill.
                String id = ((IdButton)event.getSource()).getId();
                for (int i = 0; i < model.getRowCount(); i++) {
                    if (id.equals(model.getValueAt(SKILL_ID_COL, i))) {
                        techSkillSelect.setRow(i);
                    }
                }
                new BlindedPopup(techSkillSelect);
            }
        });
        editTech.setStyleName("edit");
        row[TECH_SKILL_EDIT_COL] = editTech;

        //Fill the list with the cached frequencies
        final ComparableListBox freqList = new ComparableListBox();
        freqList.setStyleName("frequencyBox");

        // While the frequency cache is still empty, this box is built with no items. init's
        // callback then reloads the table once the cache arrives.
        for (Frequency f : cachedFrequencies) {
            freqList.addItem(f.getName(), f.getWikittyId());
        }
        //Set the selected value
        for (int i=0; i<freqList.getItemCount(); i++) {
            // Items are matched by Frequency wikitty id. For example, a skill whose frequency is
            // "f2" selects the item whose value is "f2". With no match the box keeps its default
            // selection.
            String freqVal = freqList.getValue(i);
            if (freqVal.equals(skill.getFrequency())) {
                //Select the right position to display the right value
                freqList.setSelectedIndex(i);
            }
        }
        row[FREQUENCY_COL] = freqList;

        //Store the original value
        row[FREQUENCY_ID_COL] = skill.getFrequency();

        // The authorisation entry is stored in the dependencies under the AgentSkill's own id, not
        // under the technical skill's id.
        WikittyAuthorisation right = (WikittyAuthorisation) result.getDependency(skill.getWikittyId());

        String rightsId = PUBLIC;
        // A skill is shown as private only when an authorisation exists and its reader set is
        // non-empty. With no authorisation, or with an empty or null reader set, it is shown as
        // public.
        if (right != null &&
                (right.getReader() != null &&
                !right.getReader().isEmpty())) {
            rightsId = PRIVATE;
        }

        ComparableListBox rightsList = new ComparableListBox();
        rightsList.addItem(messages.publicRight(), PUBLIC);
        rightsList.addItem(messages.privateRight(), PRIVATE);
        rightsList.setTitle(messages.rightsTooltip());

        //Set the selected value
        for (int i=0; i<rightsList.getItemCount(); i++) {
            String rightsVal = rightsList.getValue(i);
            if (rightsVal.equals(rightsId)) {
                //Select the right position
                rightsList.setSelectedIndex(i);
            }
        }
        row[RIGHT_COL] = rightsList;

        // The text area's text is read back as the comment when the user saves.
        TextArea com = new TextArea();
        com.setText(skill.getComment());
        com.setVisibleLines(3);
        row[COMMENT_COL] = com;

        //Delete skill button
        IdButton supp = new IdButton(messages.delete(), skill.getWikittyId());
        supp.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                // Nothing is sent unless the user confirms.
                Boolean valid = Window.confirm(messages.sure());
                if (valid) {
                    final String id = ((IdButton)event.getSource()).getId();
                    // The row is removed locally only after the server confirms the delete. A
                    // failure is handled by RefcompCallBack, and the row stays.
                    service.removeSkill(id, new RefcompCallBack<Void>() {

                        @Override
                        public void onSuccess(Void result) {
                            removeSkill(id);
                        }
                    });
                }
            }
        });
        supp.setStyleName("supp");
        supp.setTitle(messages.deleteTooltip());
        row[DELETE_SKILL_COL] = supp;

        // Every id-based lookup in this class (edit, save, delete) finds its row through this
        // hidden column.
        row[SKILL_ID_COL] = skill.getWikittyId();

        //Show path button
        IdButton showPath = new IdButton(messages.path(), skill.getTechnicalSkill());
        // This button keeps the technical skill id, not the AgentSkill id. setTechnicalSkill
        // updates it so the path matches the newly chosen skill.
        showPath.setTitle(messages.pathTooltip());
        showPath.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                String techSkillId = ((IdButton)event.getSource()).getId();
                // The server returns the path as a single string, which PathPanel shows in a
                // popup.
                service.getPath(techSkillId, new RefcompCallBack<String> () {

                    @Override
                    public void onSuccess(String result) {
                        new BlindedPopup(new PathPanel(result));
                    }
                });
            }
        });
        showPath.setStyleName("chemin");
        row[SHOW_PATH_COL] = showPath;
        
        // The row is added to the model only. Its cells are styled later, when setEditionMode
        // runs.
        model.addRow(row);
    }

    /**
     * Accepts a DTO representing a Skill, builds a graphical row and add it to
     * the skill's Table.
     *
     * @param skill Cannot be Null.
     * @param result Cannot be Null.
     * @param rootSkill
     */
    //An AgentSkill is like a link between an Agent and a Skill
    protected void displayReadingSkill(AgentSkill skill, EntitiesList result, Skill rootSkill) {

        // Reading rows hold only strings. No widgets are created, and the right, edit, delete and
        // path cells stay null.
        int colCount = model.getColumnCount();
        Object[] row = new Object[colCount];

        //Add the root skill
        if (rootSkill != null) {
            String rootSkillName = rootSkill.getName();
            row[ROOT_SKILL_COL] = rootSkillName;
        }

        //Add technical skill
        // Get the technicalSkill related to this Skill
        Skill tech = (Skill) result.getDependency(skill.getTechnicalSkill());
        if (tech != null) {
            String techSkillName = tech.getName();
            row[TECH_SKILL_COL] = techSkillName;
            row[TECH_SKILL_ID_COL] = tech.getWikittyId();
        }

        //Add frequency
        Frequency freq = (Frequency) result.getDependency(skill.getFrequency());
        // If the frequency dependency is missing, the cell stays null.
        if (freq != null) {

            String freqName = freq.getName();
            row[FREQUENCY_COL] = freqName;
        }

        //Add comment
        String com = skill.getComment();
        // Both null and empty comments get the placeholder. The cell must not be blank so that it
        // still renders.
        if (com != null &&
            ! com.isEmpty()) {

            row[COMMENT_COL] = com;
        } else {
            //Set an empty but displayable value
            row[COMMENT_COL] = "&nbsp;";
        }

        model.addRow(row);
        // The whole table is restyled after each added row, so n skills cause n full styling
        // passes.
        setReadingMode();
    }

    /**
     * Prepare the table to set up the displaying of a skills corpus.
     */
    protected void setEditionMode() {
        // The technical edit, rights, path and delete columns stay visible here. setReadingMode
        // hides all of them.
        skillsTable.setColumnVisible(TECH_SKILL_ID_COL, false);
        skillsTable.setColumnVisible(DOMAIN_SKILL_ID_COL, false);
        skillsTable.setColumnVisible(DOMAIN_SKILL_COL, false);
        skillsTable.setColumnVisible(DOMAIN_SKILL_EDIT_COL, false);
        skillsTable.setColumnVisible(SKILL_ID_COL, false);
        skillsTable.setColumnVisible(FREQUENCY_ID_COL, false);

        // The edit controls are shown again here because setReadingMode hides them, and the agent
        // details are only for the read-only screen.
        addButton.setVisible(true);
        cancelButton.setVisible(true);
        saveButton.setVisible(true);

        agentInfoPanel.setVisible(false);

        // Row 0 is the header row built from the column names. The loops below style the header
        // and the data rows differently.
        skillsTable.getRowFormatter().addStyleName(0, "tableHeader tableHeaderResults");
        HTMLTable.CellFormatter cells = skillsTable.getCellFormatter();
        for (int row = 0; row < skillsTable.getRowCount(); ++row) {
            for (int col = 0; col < skillsTable.getCellCount(row); col++) {
                // Header cells are marked sortable, except for the button columns (delete, edit
                // and path).
                if (row == 0) {
                    //Header (title)
                    if (col !=  DELETE_SKILL_COL && 
                        col != TECH_SKILL_EDIT_COL &&
                        col != SHOW_PATH_COL) {

                        cells.setStyleName(row, col, "sortable");
                    }
                } else {
                    //Regular lines
                    if (col ==  TECH_SKILL_COL ||
                        col == TECH_SKILL_EDIT_COL ||
                        col == COMMENT_COL) {

                        // The technical skill, its edit button and the comment share the grey
                        // background. All other data cells get only the dashed style.
                        cells.setStyleName(row, col, "fdgrey dashed");
                    } else {
                        cells.setStyleName(row, col, "dashed");
                    }
                }
            }
        }
    }

    /**
     * Prepare the table to set up the displaying of a skill's corpus.
     */
    protected void setReadingMode() {
        // Besides the id columns, this also hides every column that holds edit-only widgets,
        // because those cells are null in read-only rows.
        skillsTable.setColumnVisible(TECH_SKILL_ID_COL, false);
        skillsTable.setColumnVisible(DOMAIN_SKILL_ID_COL, false);
        skillsTable.setColumnVisible(DOMAIN_SKILL_COL, false);
        skillsTable.setColumnVisible(SKILL_ID_COL, false);
        skillsTable.setColumnVisible(DOMAIN_SKILL_EDIT_COL, false);
        skillsTable.setColumnVisible(TECH_SKILL_EDIT_COL, false);
        skillsTable.setColumnVisible(FREQUENCY_ID_COL, false);
        skillsTable.setColumnVisible(RIGHT_COL, false);
        skillsTable.setColumnVisible(SHOW_PATH_COL, false);
        skillsTable.setColumnVisible(DELETE_SKILL_COL, false);

        addButton.setVisible(false);
        cancelButton.setVisible(false);
        saveButton.setVisible(false);

        // This panel holds the agent labels that the read-only constructor fills.
        agentInfoPanel.setVisible(true);

        skillsTable.getRowFormatter().addStyleName(0, "tableHeader tableHeaderResults");
        HTMLTable.CellFormatter cells = skillsTable.getCellFormatter();
        for (int row = 0; row < skillsTable.getRowCount(); ++row) {
            for (int col = 0; col < skillsTable.getCellCount(row); col++) {
                if (row == 0) {
                    //Header (title)
                    if (col !=  DELETE_SKILL_COL &&
                        col != TECH_SKILL_EDIT_COL &&
                        col != SHOW_PATH_COL) {

                        cells.setStyleName(row, col, "sortable");
                    }
                } else {
                    //Regular lines
                    if (col ==  TECH_SKILL_COL ||
                        col == TECH_SKILL_EDIT_COL ||
                        col == COMMENT_COL) {

                        cells.setStyleName(row, col, "fdgrey dashed");
                    } else {
                        cells.setStyleName(row, col, "dashed");
                    }
                }
            }
        }
    }

    /**
     * Initialize the table.
     */
    protected void initTable() {
        // The widgets are cleared as well, so the buttons and boxes from the last load are
        // released before a new model is built.
        skillsTable.clear(true);

        //Emtpy table model
        Object[][] data = new Object[][]{};

        //Set up the columns.
        String[] columnNames = {
                                messages.rootSkill(),
                                messages.skill(),
                                " ",
                                messages.linkedSkill(),
                                " ",
                                messages.frequency(),
                                messages.comment(),
                                messages.right(),
                                " ",
                                " ",
                                "wikittyId",
                                "mainSkillId",
                                "secondSkillId",
                                "frequencyId"};

        // The model starts with no rows and gets its column count from columnNames, which is the
        // length of every row array.
        model = new DefaultTableModel( data, columnNames);

        // The sortable wrapper is built now but only attached to the table by initTableModel.
        sortableTableModel = new SortableTableModel(model);
    }

    /**
     * Initalize the table model.
     */
    public void initTableModel() {
        // Attaching the model rebuilds the table, and the header texts for the named columns are
        // then written into row 0 at the positions given by the constants.
        skillsTable.setModel(sortableTableModel);
        skillsTable.setText(0, ROOT_SKILL_COL, messages.rootSkill());
        skillsTable.setText(0, TECH_SKILL_COL, messages.skill());
        skillsTable.setText(0, DOMAIN_SKILL_COL, messages.linkedSkill());
        skillsTable.setText(0, FREQUENCY_COL, messages.frequency());
        skillsTable.setText(0, COMMENT_COL, messages.comment());
        skillsTable.setText(0, SKILL_ID_COL, "wikittyId");
        skillsTable.setText(0, TECH_SKILL_ID_COL, "mainSkillId");
        skillsTable.setText(0, DOMAIN_SKILL_ID_COL, "secondSkillId");
        skillsTable.setText(0, RIGHT_COL, messages.right());
    }

    /**
     * All the aditionnal attributes initialization.
     */
    protected void init() {

        // The cache is filled when the server answers, not when init() returns. Skills shown
        // before that have empty frequency boxes, so they are loaded again.
        service.getFrequencies(new RefcompCallBack<List<Frequency>>() {

            @Override
            public void onSuccess(List<Frequency> result) {
                // The cache is replaced by the server's list, which each later displayEditionSkill
                // call reads.
                cachedFrequencies = result;
                // model is null only before the first skills answer has arrived. In that case the
                // pending load will use the new cache by itself, so no second reload is started.
                if (edition && model != null) {
                    initEditionMode();
                }
            }
        });
        // The error panel stays hidden until something shows it again.
        errorPanel.setVisible(false);
    }

    /**
     * Add a technical skill to the table.
     *
     * @param row
     * @param tech The technical skill.
     */
    protected void setTechnicalSkill(int row, Skill tech) {
        // A null choice changes nothing in the row.
        if (tech != null) {
            // Unlike getValueAt, setValueAt takes the row first and the column second. The row is
            // the model index set by the edit button handler.
            model.setValueAt(tech.getWikittyId(), row, TECH_SKILL_ID_COL);
            model.setValueAt(tech.getName(), row, TECH_SKILL_COL);
            //Set the path button Id
            IdButton showPath = (IdButton) model.getValueAt(SHOW_PATH_COL, row);
            // The path button must follow the new technical skill, or it would show the path of
            // the old one.
            showPath.setId(tech.getWikittyId());
        }
    }

    /**
     * Remove the skill from the skill's table
     *
     * @param skillId Cannot be Null.
     */
    protected void removeSkill(String skillId) {
        // Removes rows whose hidden skill id equals skillId. skillsList itself is not changed.
        for (int i = 0; i < model.getRowCount(); i++) {
            String id = (String) model.getValueAt(SKILL_ID_COL, i);
            if (skillId.equals(id))
                model.removeRow(i);
        }
    }

    
    /**
     * Getter for the skill at this id.
     * 
     * @param id
     * Id of the skill to get.
     * 
     * @return A Skill instance specified by id or null if not found.
     */
    protected AgentSkill getSkill(String id) {
        // Linear search by wikitty id. It returns null when no skill in skillsList has that id.
        for (AgentSkill skill : skillsList) {
            if (id.equals(skill.getWikittyId())) {
                return skill;
            }
        }
        return null;
    }

    /**
     * Sets the root skill of a skill. The root skill is the highest skill 
     * related to the technical skill of a skill.
     * 
     * @param row
     * Displayed row where to add the root skill.
     * 
     * @param skillId
     * Technical skill id related to this row.
     */
    protected void setRootSkill(final int row, final String skillId) {
        // The service takes a list of ids and returns a map keyed by id, so the single id is
        // wrapped and then used as the key.
        List<String> ids = new ArrayList<String>();
        ids.add(skillId);
        //Get the parent skill to display
        service.getRootSkill(ids, new RefcompCallBack<Map<String, Skill>>() {

            @Override
            public void onSuccess(Map<String, Skill> result) {
                // The model row is updated when the answer arrives, and the table is then sorted
                // again on the root column.
                model.setValueAt(result.get(skillId).getName(), row, ROOT_SKILL_COL);
                skillsTable.getModel().setSortedColumn(ROOT_SKILL_COL, SortableTableModel.ASC);
            }

        });
    }

    /*CONSTRUCTOR*/


    /*CLASSES*/

    /**
     * Simple subclass extending Button whose aim is to remember a String id.
     */
    protected class IdButton extends Button {

        /**
         * For edit and delete buttons this holds an AgentSkill id, and for path buttons a
         * technical skill id.
         */
        protected String id;

        /**
         * Constructs a new button retaining an id.
         * @param title The label to display on the button.
         * @param id The id to retain.
         */
        public IdButton(String title, String id) {
            super(title);

            this.id = id;
        }

        /**
         * Gets the id of the button.
         *@return The button's id.
         */
        public String getId() {
            return id;
        }

        /**
         * Sets the id of the button.
         * @param id An id for the button.
         */
        public void setId(String id) {
            // setTechnicalSkill calls this to point a path button at a new technical skill.
            this.id = id;
        }
    }

    /*CLASSES*/
}

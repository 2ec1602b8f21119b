/*
 * Turns the shared grid item list into cards for a paged view. loadAllData(title) must run first:
 * it keeps the items matching the current username and title, groups them by distinct
 * parent_title, and selects the card at index. Callers then step with setIndex, check the disabled
 * flags, and call setCurrentViewData to refresh the current card.
 */
package com.syvanor.field.cardview;

import com.syvanor.field.MainActivity;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.WebService;

public class VM_cardview {
    ArrayList<GridItemFormModel> allGridItemFormModelList, currGridItemFormModel;
    ArrayList<ArrayList<GridItemFormModel>> arrOfArrGridItemFormModelList = new ArrayList<>();
    int totalViewCreated = 0;
    /**
     * Works with totalViewCreated to record whether the card at index still needs its view built;
     * setViewCreated updates both.
     */
    boolean isRequiredToCreateView = true;
    ArrayList<String> listCardNames = new ArrayList<>();
    int index = 0;
    public String Message = "";
    public Boolean IsSuccess = false;
String title;
    /**
     * Order matters: the card grouping reads the filtered list, and the current card reads the
     * grouping.
     */
    public void loadAllData(String title){
        this.title=title;
        loadAllData();
        loadAllCardData();
        setCurrentViewData();

    }

    private void loadAllCardData() {
        MyArrayList<String> cards=new MyArrayList<>();
        // Card names keep first-seen order, so parent titles A, B, A give cards A and B. Each card
        // then collects every item whose parent_title matches its name.
        cards.addAll(allGridItemFormModelList.Select("parent_title").ToString());
        listCardNames.addAll(cards.Distinct().ToString());
        for (String card: listCardNames) {
            ArrayList<GridItemFormModel> listFormModel=new ArrayList<>();
            listFormModel.addAll(allGridItemFormModelList.where("parent_title",card));
            arrOfArrGridItemFormModelList.add(listFormModel);
        }

    }

    private void loadAllData(){


        allGridItemFormModelList=MainActivity.gridItemFormModelList
                .where("username",WebService.getUsername())
                .where("title",title);
    }

    public int getIndex() {
        return index;
    }

    /**
     * A negative index is reset to 0 before stepping, so from -1 a forward step lands on 1; the
     * upper end is left to isNextDisabled.
     */
    public void setIndex(boolean isNext) {
        if(index<0)
            index=0;
        if(isNext)
            index++;
        else index--;
    }

    public boolean isNextDisabled() {


        // With three cards, Next is disabled at index 2; with no data it stays disabled.
        return (!IsScreenFound())||(index>=arrOfArrGridItemFormModelList.Count()-1);
    }

    public boolean isBackDisabled() {

        return (!IsScreenFound())||(index<=0);
    }

    public void setMessage(String message, boolean isSuccess) {
        Message = message;
        IsSuccess = isSuccess;
    }

    private boolean IsScreenFound() {

        if(allGridItemFormModelList==null)
        {
            setMessage("No Data found to display!",false);
            return false;
        }
        else if(allGridItemFormModelList.Count()<1)
        {
            setMessage("No Data found to display!",false);
            return false;
        }
        return true;
    }

    public void setCurrentViewData() {
        if(!IsScreenFound()||arrOfArrGridItemFormModelList.Count()<1){
            currGridItemFormModel=new ArrayList<>();
            return;
        }
        currGridItemFormModel=arrOfArrGridItemFormModelList.get(index);
    }

    public boolean isCardViewCompleted() {
      return isNextDisabled();
    }

    private GridItemFormModel getNewObjFormModel(String title){
        GridItemFormModel model=new GridItemFormModel();
        model.setTitle(title);
        return model;
    }


    public ArrayList<GridItemFormModel> getCurrentScreenData() {
        return currGridItemFormModel;
    }

    public String getCardTitle(){
        // An out-of-range index yields an empty title instead of throwing.
        if(index<0||index>=listCardNames.Count()) return "";
        return listCardNames.get(index);
    }


    /**
     * Example: totalViewCreated 0 and index 1 give 1 and a view to build; back at index 0, no new
     * view is needed.
     */
    public void setViewCreated() {
        if(index>totalViewCreated){
            totalViewCreated=totalViewCreated+1;
            isRequiredToCreateView=true;

        }
        else {
            isRequiredToCreateView=false;
        }
    }

    class MyArrayList<E> extends ArrayList<E> {



        /**
         * Uses contains, so duplicates are judged by equals and each first occurrence keeps its
         * place.
         */
        @Override
        public MyArrayList<E> Distinct() {
            MyArrayList<E> ARR = new MyArrayList<>();
            for (E i : this) {
                if (!ARR.contains(i)) {
                    ARR.add(i);
                }
            }
            return ARR;
        }

    }

}
